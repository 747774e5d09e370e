package com.ralrarix.smart.flutter.repository

import com.ralrarix.smart.base.network.models.BaseRepository

/**
 *
<pre>
 * Description: flutter repository
 *
</pre>
 */

class FlutterRepository : BaseRepository() {
    /**
     * Holds no members; all behaviour comes from BaseRepository.
     */
    companion object{

    }
}
