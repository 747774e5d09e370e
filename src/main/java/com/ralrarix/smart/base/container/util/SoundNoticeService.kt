/*
 * Wraps one shared SoundPool that loads sound resources under string keys and plays them by key.
 * setResource must run first: it loads each resource and stores the pool's sample id under its
 * key. playLocal refuses to play until the pool has reported a completed load. It returns the
 * pool's stream id, or -1 or -2 on failure.
 */
package com.ralrarix.smart.base.container.util

import android.media.AudioManager
import android.media.SoundPool
import android.util.Log
import com.ralrarix.smart.base.container.BaseApplication

/**
 * 提示音封装工具类
 */
class SoundNoticeService private constructor(){

    companion object {
        private var sInstance: SoundNoticeService? = null

        val instance: SoundNoticeService
            get() {
                // The instance is created on first access and reused after that.
                if (sInstance == null) {
                    sInstance = SoundNoticeService()
                }
                return sInstance!!
            }
    }

    private val resourceSound: MutableMap<String, Int> = HashMap()
    private val soundPool: SoundPool
    private var isLoadComplete = false

    /**
     * 设置资源文件
     */
    fun setResource(soundMap: HashMap<String, Int>) {
        for ((key, value) in soundMap) {
            val mSoundId = soundPool.load(
                    (BaseApplication.instance)
                            .applicationContext, value, 1
            )
            // A repeated key replaces the sample id stored earlier.
            resourceSound[key] = mSoundId //加载资源
        }
    }


    init {
        // Only one stream at a time on the music stream type.
        soundPool = SoundPool(1, AudioManager.STREAM_MUSIC, 100)
        // The flag turns true after the first completion of any sample, not after every sample has
        // loaded.
        soundPool.setOnLoadCompleteListener { sound, sampleId, status -> isLoadComplete = true }
    }

    private val mSoundMap = HashMap<String, Int>()

    /**
     * 播放音频
     *
     * @return 大于0表示播放成功，0、-1、-2 都表示失败
     */
    fun playLocal(soundType: String): Int {
        val soundId: Int
        // For example, a call made right after setResource, before loading finishes, gets -1.
        if (!isLoadComplete) {
            Log.e("sound", "提示音加载未完成！")
            return -1
        }
        if (!resourceSound.containsKey(soundType)) {
            Log.e("sound", "提示音不存在！")
            return -2
        }
        Log.v("sound", "提示音开始播放" + soundType)
        try {
            //第一个参数是前面load（）的返回值,第二个第三个是音量,第四个是优先级,第五个是循环次数,最后一个是速率
            soundId = soundPool.play(resourceSound[soundType]!!, 0.9f, 0.9f, 1, 0, 1f)
        } catch (e: Exception) {
            Log.e("sound", "提示音播放异常！")
            return -1
        }
        return soundId
    }


    fun putSound(soundName: String, sound: Int) {
        mSoundMap[soundName] = sound
    }

    fun putAllSound(sounds: HashMap<String, Int>) {
        mSoundMap.putAll(sounds)
    }
}
