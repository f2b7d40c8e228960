/*
 * Subclasses UTSJSONObject with no added members; the constructor only forwards its position
 * argument.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSSourceMapPosition

class SupabaseServiceUpdateAddressUpdateDataClosure1x1(position: UTSSourceMapPosition) : UTSJSONObject(position) {}
