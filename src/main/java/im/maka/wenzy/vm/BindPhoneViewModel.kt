package im.maka.wenzy.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.common.base.utils.ToastHelper
import com.maka.user.data.user.DefaultUserRepo
import im.maka.wenzy.bean.model.NewSendCodeBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BindPhoneViewModel : ViewModel() {
    private val submitEnabled = MutableLiveData(false)
    private val countingDown = MutableLiveData(false)

    fun submitEnabled() = submitEnabled

    fun countingDown() = countingDown

    fun sendCode(body: NewSendCodeBody, onSent: () -> Unit) = call({ DefaultUserRepo.instance.sendCode(body) }) { onSent() }

    /** Binds the phone; the server's user is kept as the session, then onBound runs. */
    fun bindPhone(mobile: String, code: String, onBound: () -> Unit) =
        call({ DefaultUserRepo.instance.bindPhone(mobile, code) }) { onBound() }

    /** Runs the server call off the main thread; a refusal is toasted with the server's message. */
    private fun <T> call(request: () -> T, onDone: (T) -> Unit) {
        viewModelScope.launch {
            runCatching { withContext(Dispatchers.IO) { request() } }.onSuccess(onDone).onFailure { ToastHelper.show(it.message) }
        }
    }
}
