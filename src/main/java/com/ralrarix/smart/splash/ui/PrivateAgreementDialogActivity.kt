/*
 * Hosts the private-agreement dialog and records the user's answer before finishing. Accepting
 * deletes the cached agreement file and clears AppState.isFirstIn. Declining deletes that file and
 * leaves a disallow marker file in the cache directory.
 */
package com.ralrarix.smart.splash.ui

import android.os.Bundle
import com.ralrarix.smart.adapter.dataprovider.AgreementHolder
import com.ralrarix.smart.adapter.dataprovider.AppState
import com.ralrarix.smart.base.container.activity.BaseActivity
import com.ralrarix.smart.splash.R
import java.io.File

class PrivateAgreementDialogActivity : BaseActivity() {

    /**
     * One lazily created dialog instance serves the whole life of the activity.
     */
    val dialogFragment by lazy { PrivateAgreementDialogFragment() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash_private_agreement_activity)
        // Any fragment already registered under the tag, for example one restored after
        // recreation, is removed. commitNow makes the removal synchronous, so it is gone before
        // showPrivate adds the new one under the same tag.
        supportFragmentManager.findFragmentByTag("prvAgreement_dialog")?.let {
            supportFragmentManager.beginTransaction().remove(it).commitNow()
        }
        showPrivate()
    }

    private fun showPrivate() {
        dialogFragment.setUrl(AgreementHolder.agreementUrl)
            .setOnEnter {
                // The same temporary agreement file is deleted on both accept and decline.
                val agreementFile = File(cacheDir.absolutePath,
                    "prv_agreement.tmp")
                if (agreementFile.exists()) {
                    agreementFile.delete()
                }
                // Only acceptance clears the first-launch flag, and declining leaves it unchanged.
                AppState.getInstance(this@PrivateAgreementDialogActivity).isFirstIn = false
                finish()
            }.setOnCancel {
                val agreementFile = File(cacheDir.absolutePath,
                    "prv_agreement.tmp")
                if (agreementFile.exists()) {
                    agreementFile.delete()
                }
                // The refusal is recorded only as the presence of this empty file, and an existing
                // file is left as is.
                val cancelFile = File(cacheDir.absolutePath,
                    "disallow_prv_agreement.tmp")
                if (!cancelFile.exists()) {
                    cancelFile.createNewFile()
                }
                finish()
            }
            .setShowProgress(false)
            .show(supportFragmentManager, "prvAgreement_dialog")
    }

}
