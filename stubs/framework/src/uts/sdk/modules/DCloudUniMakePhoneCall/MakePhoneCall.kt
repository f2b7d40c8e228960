// Stand-in for the app framework's phone call module: written from the call sites.
package uts.sdk.modules.DCloudUniMakePhoneCall

open class MakePhoneCallOptions(var phoneNumber: String)
