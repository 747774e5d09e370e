package com.ralrarix.smart.flutter

import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.flutter.repository.FlutterRepository

/**
 *
<pre>
 * Description: flutter view model
 *
</pre>
 */

class FlutterTestFragmentViewModel(flutterRepository: FlutterRepository) :
    BaseViewModel<FlutterRepository>(flutterRepository)
