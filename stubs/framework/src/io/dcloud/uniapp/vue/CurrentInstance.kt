// Stand-in for the app framework's current component instance: written from the call sites.
package io.dcloud.uniapp.vue

// set by the host while a page's setup or the app's constructor runs
var currentInstance: ComponentInternalInstance? = null
