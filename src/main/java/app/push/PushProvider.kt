/*
 * Known push providers, each with its lowercase string value.
 */
package app.push

enum class PushProvider(val value: String) {
    FIREBASE("firebase"),
    HUAWEI("huawei"),
    XIAOMI("xiaomi"),
    UNKNOWN("unknown");

    companion object
}
