/*
 * Always logs a warning and returns false without running any maintenance, because direct RPC
 * calls are unavailable here.
 */
package uni.UNICONSUMER

import io.dcloud.uts.console

internal class SupabaseServiceTriggerPointsMaintenanceClosure : suspend () -> Boolean {
    override suspend fun invoke(): Boolean {
        // UTS环境下核心API不支持直接RPC调用
        console.warn("triggerPointsMaintenance: UTS不支持rpc调用，请在Supabase后台手动执行 daily_points_maintenance()", " at utils/supabaseService.uts:7199");
        return false;
    }
}
