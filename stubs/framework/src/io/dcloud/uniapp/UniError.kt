// Stand-in for the app framework's error type: written from the call sites.
package io.dcloud.uniapp

import io.dcloud.uts.UTSError

open class UniError(val errSubject: String, val errCode: Number, val errMsg: String) : UTSError(errMsg)
