package com.maka.user.data.user

import java.io.IOException

/**
 * A refusal by the server (its message) or a network failure.
 */
class ApiException(message: String) : IOException(message)
