package jd.cdyjy.market.cms.api

import androidx.lifecycle.LifecycleOwner

/** A CMS page as its floors see it. */
interface IPage {
    fun lifecycleOwner(): LifecycleOwner
}
