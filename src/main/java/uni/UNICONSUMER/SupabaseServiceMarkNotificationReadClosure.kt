/*
 * Marks one point-expiry notification as sent. It updates the row with the given id using the
 * fields of SupabaseServiceMarkNotificationReadRes.
 */
package uni.UNICONSUMER

import io.dcloud.uts.await
import io.dcloud.uts.console

internal class SupabaseServiceMarkNotificationReadClosure(
    private val notificationId: String
) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean {
        try {
            val response = await(supaInstance.from("ml_point_expiry_notifications")
                .update(SupabaseServiceMarkNotificationReadRes())
                .eq("id", notificationId)
                .`execute`())
            // True means only that no error was reported, not that a row with that id existed.
            return (response.error == null)
        } catch (error: Throwable) {
            console.error("标记通知失败:", error, " at utils/supabaseService.uts:7191")
            return false
        }
    }
}
