package im.maka.wenzy.vm

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.maka.user.data.user.DefaultUserRepo
import com.maka.user.data.user.UserInfoModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainViewModel : ViewModel() {
    /** Asks MainActivity to show the tab at position. */
    data class TabEvent(val position: Int, val extra: String)

    val userInfo = MutableLiveData<UserInfoModel>()

    /** Loads the user (a guest when signed out), then runs job on the main thread; onError hears a failed load. */
    fun launchAfterUserInfo(job: () -> Unit, onError: (Throwable) -> Unit) {
        viewModelScope.launch {
            runCatching { withContext(Dispatchers.IO) { DefaultUserRepo.instance.userInfo() } }
                .onSuccess {
                    userInfo.value = it
                    job()
                }
                .onFailure(onError)
        }
    }

    /** Back on the main screen, the user may have signed in, out or paid elsewhere: load the user again. */
    fun onResume(activity: Activity) {
        if (userInfo.value == null) return
        viewModelScope.launch {
            runCatching { withContext(Dispatchers.IO) { DefaultUserRepo.instance.userInfo() } }.onSuccess { userInfo.value = it }
        }
    }
}
