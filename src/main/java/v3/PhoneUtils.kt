package v3

object PhoneUtils {
    private val mobile = Regex("1[3-9]\\d{9}")

    /** A mainland China mobile number: 11 digits, starting 13 to 19. */
    @JvmStatic
    fun isPhone(phone: String?) = phone != null && mobile.matches(phone)
}
