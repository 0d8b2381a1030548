package com.bosch.ptmt.cysano.ui.base

import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cloudconnectionhandler.connection.ConnectionLiveData
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase
import com.bosch.ptmt.cysano.app.Measr
import app.ui.dialog.DialogState
import app.cloud.access.FeatureAccess
import kotlinx.coroutines.launch
import app.navigation.BaseResult
import app.navigation.NavigationCommand
import app.navigation.ResultEvent
import app.navigation.SingleEventLiveData
import app.navigation.SuccessResult
import util.io.CommonUtils

/**
 * The BaseViewModel handles Connection Info for every ViewModel
 */
open class BaseViewModel: ViewModel(),DefaultLifecycleObserver {
    lateinit var featureManager:FeatureAccess
    lateinit var cloudDatabase: CloudDatabase

    lateinit var connectionLiveData: ConnectionLiveData
    /**
     * Plain LiveData keeps the latest result and re-delivers it to any new observer, such as a
     * recreated activity.
     */
    val _modelLiveData = MutableLiveData<ResultEvent>()
    val modelLiveData: LiveData<ResultEvent>
        get() = _modelLiveData

    val _navigationLiveData = SingleEventLiveData<NavigationCommand>()
    val navigationLiveData: LiveData<NavigationCommand>
        get() = _navigationLiveData

    val _userRequestLiveData = SingleEventLiveData<DialogState>()
    val userRequestLiveData: LiveData<DialogState>
        get() = _userRequestLiveData

    val _dismissDialog = SingleEventLiveData<Boolean>()
    val dismissDialog: LiveData<Boolean>
        get() = _dismissDialog

    fun <T: BaseResult> postResult(uiItem: T) {
        // postValue is safe from any thread; several posts before the main thread runs keep only
        // the last value.
        _modelLiveData.postValue(SuccessResult(uiItem))
    }

    fun isInitialized(): Boolean {
        // Reports only whether connectionLiveData was assigned, not featureManager or
        // cloudDatabase.
        return ::connectionLiveData.isInitialized
    }
    open fun onResume() {
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Forwards the lifecycle event so subclasses can override the no-argument onResume.
        onResume()
    }

    /**
     * Performs navigation from viewModel level.
     */
    fun goTo(navigateTo: NavigationCommand) {
        // setValue must run on the main thread; off it, viewModelScope dispatches to main, and the
        // update is dropped if the view model is cleared first.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            _navigationLiveData.value = navigateTo
        } else {
            viewModelScope.launch {
                _navigationLiveData.value = navigateTo
            }
        }

    }
    fun isNetworkConnected(): Boolean {
        // Uses the application instance rather than an activity context.
        return CommonUtils.hasInternetConnection(Measr.instance)
    }



}
