/*
 * Builds a JSON object holding the given refund's id, with its status set to 4.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSJSONObject

class GenPagesMallConsumerRefundCompanionSetupDoCancelRefundResultClosure1x1x1x1 : UTSJSONObject {
	var id: String;
	var status: Number /* 4 */;
	constructor(refund: RefundType){
		this.id = refund.id;
		this.status = 4;
	}
}
