package com.maka.user.bus

/** Posted on the app's event bus to end the session. */
data class LogoutBus(val time: Long)
