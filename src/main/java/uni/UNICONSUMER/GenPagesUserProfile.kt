/*
 * Builds the user profile editing page. A setup function creates reactive state for the profile,
 * the loading and saving flags, the avatar and two popup pickers, then returns a render function
 * that reads that state each time it runs. On mount it calls loadProfile. Edits from inputs and
 * pickers write straight into profile.value, and both the form submit and a successful avatar
 * upload call saveProfile, whose work lives in a separate closure class that receives the
 * isSaving, saveSuccess, saveError and profile refs. Gender and birthday edits go through
 * temporary buffers that reach the profile only on confirm, so cancelling leaves the profile
 * untouched.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.chooseImage as uni_chooseImage
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.UniPickerViewChangeEvent
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.compareTo
import io.dcloud.uts.lastIndexOf
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.split
import io.dcloud.uts.substring
import io.dcloud.uts.times
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniMedia.ChooseImageSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * The page class declares no state of its own; every value the page uses is a ref created inside
 * setup and captured by its closures, so each call of setup produces an independent set of refs.
 */
open class GenPagesUserProfile : Page {
    /**
     * Forwards the component instance and renderer unchanged to Page; all page behaviour comes
     * from setup and the companion options below.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesUserProfile) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesUserProfile
            val _cache = __ins.renderCache
            // Handed to the load closure; while it is true the render function shows only the
            // loading placeholder and hides both the error view and the form.
            val isLoading = ref(false)
            // Any non-empty text here shows a green banner under the form; it is checked before
            // saveError, so if both are non-empty only the success banner appears.
            val saveSuccess = ref("")
            val saveError = ref("")
            // Bound to both the disabled and loading props of the save button, so a second submit
            // cannot be made from the button while this is true.
            val isSaving = ref(false)
            // What the avatar image displays; kept apart from profile.avatar_url, and the upload
            // handler sets both so that the image and the saved profile agree.
            val userAvatar = ref("/static/logo.png")
            // Read only by toggleLanguage and by the label of the language button in the code
            // shown here.
            val currentLocale = ref("zh-CN")
            // Option order fixes the picker index mapping: index 0 is male, 1 is female, 2 is
            // other, and both tempGenderIndex and the rendered picker rows index into this array.
            val genderOptions = _uA(
                "male",
                "female",
                "other"
            )
            // A one-element array because picker-view takes one selected index per column and this
            // picker has a single column.
            val tempGenderIndex = ref(_uA<Number>(
                0
            ))
            val showGenderPicker = ref(false)
            val showBirthdayPicker = ref(false)
            // Holds [year, month, day] as plain numbers; the month is used exactly as written in
            // the birthday string, so "2000-01-01" becomes [2000, 1, 1] and is formatted back
            // unchanged.
            val tempBirthday = ref(_uA<Number>(
                2000,
                1,
                1
            ))
            // Starts with an empty email, and the render function treats an empty email as the
            // failed-load state, so the retry view shows until loading puts a non-empty email into
            // this object.
            val profile = ref(UserProfile(
                id = "",
                email = "",
                username = "",
                gender = "other",
                birthday = "",
                height_cm = 0,
                weight_kg = 0,
                bio = "",
                avatar_url = "/static/logo.png",
                preferred_language = "zh-CN"
            ))
            // Flips between the two codes; any value other than "zh-CN" is treated as the second
            // case and becomes "zh-CN".
            val toggleLanguage = fun() {
                if (currentLocale.value === "zh-CN") {
                    currentLocale.value = "en-US"
                } else {
                    currentLocale.value = "zh-CN"
                }
                // The success toast is shown on every toggle, in both directions.
                uni_showToast(ShowToastOptions(title = "语言已切换", icon = "success"))
            }
            // Maps a stored gender code to its display label; any code other than "male" or
            // "female", including "other" and unknown values, gets the third label.
            val getGenderText = fun(genderCode: String): String {
                return when (genderCode) {
                    "male" -> "男"
                    "female" -> "女"
                    else -> "其他"
                }
            }
            // Wraps a closure object built from the isLoading, profile and userAvatar refs in a
            // promise; both callers here, onMounted and the retry button, ignore the returned
            // promise.
            val loadProfile = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesUserProfileCompanionSetupLoadProfileClosure1x1x1(isLoading, profile, userAvatar))
            }
            // Same pattern as loadProfile, with the saving flag, both message refs and the
            // profile; callers do not await it.
            val saveProfile = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesUserProfileCompanionSetupSaveProfileClosure1x1x1(isSaving, saveSuccess, saveError, profile))
            }
            // Ignores the form event's payload: the input handlers have already written every
            // field into profile.value, so saving sends whatever the profile ref holds at that
            // moment.
            val onSubmit = fun() {
                saveProfile()
            }
            // Joins the millisecond timestamp and a random integer from 0 to 99,999,999 with an
            // underscore; for example, a timestamp of 1700000000000 and a random value of 0.5 give
            // "1700000000000_50000000".
            val getUuid = fun(): String {
                return "" + Date.now().toString(10) + "_" + Math.floor(Math.random() * 100000000.0).toString(10)
            }
            // Lets the user pick one image, uploads it under a generated name, turns the returned
            // storage key into a public URL and then saves the profile with that URL.
            val chooseAvatar = fun() {
                // Requests one compressed image from either the album or the camera; the handler
                // below runs only on success, and nothing here handles cancel or failure of the
                // picker.
                uni_chooseImage(ChooseImageOptions(count = 1, sizeType = _uA<String>("compressed"), sourceType = _uA<String>(
                    "album",
                    "camera"
                ), success = fun(res: ChooseImageSuccess){
                    // Uses only the first path, which matches count = 1 above.
                    val upfilepath = res.tempFilePaths[0]
                    // A null id becomes an empty string, giving a remote name such as
                    // "profiles/_<uuid>.png".
                    val userId = profile.value.id ?: ""
                    // Stays "png" when the picked file has no name, an empty name or a name
                    // without a dot.
                    var ext: String = "png"
                    val tempFiles = res.tempFiles
                    if (UTSArray.isArray(tempFiles) && tempFiles.length > 0) {
                        val fileObj = tempFiles[0]
                        val fileName = fileObj.name
                        if (fileName != null && fileName != "") {
                            // lastIndexOf takes the text after the last dot, so "IMG.edit.jpg"
                            // gives "jpg"; a name ending in "." gives an empty extension and a
                            // remote path that ends in a dot.
                            val idx = fileName.lastIndexOf(".")
                            if (idx >= 0) {
                                ext = fileName.substring(idx + 1)
                            }
                        }
                    }
                    // A new id on each upload keeps the paths of repeated uploads by the same user
                    // apart unless both the millisecond and the random part match.
                    val uuid = getUuid()
                    // For example, userId "abc", uuid "1700000000000_50000000" and ext "jpg" give
                    // "profiles/abc_1700000000000_50000000.jpg".
                    val remotePath = "profiles/" + userId + "_" + uuid + "." + ext
                    // Uploads the local temp file to the "zhipao" bucket with an empty options
                    // object; only a then-callback is attached, and it inspects the status itself
                    // instead of relying on a rejected promise.
                    supaInstance.storage.from("zhipao").upload(remotePath, upfilepath, UTSJSONObject()).then(fun(uploadResult) {
                        // Both 200 and 201 count as success; any other status falls through to the
                        // failure toast.
                        if (numberEquals(uploadResult.status, 200) || numberEquals(uploadResult.status, 201)) {
                            if (uploadResult.data != null) {
                                val dataObj = uploadResult.data as UTSJSONObject
                                // Reads the "Key" field of the response data; when it is missing
                                // or empty, nothing changes and no toast is shown.
                                var avatarUrl = dataObj.getString("Key")
                                if (avatarUrl != null && avatarUrl != "") {
                                    // The public URL is SUPA_URL followed by
                                    // "/storage/v1/object/public/" and the key, so a key K becomes
                                    // SUPA_URL + "/storage/v1/object/public/" + K.
                                    avatarUrl = SUPA_URL + "/storage/v1/object/public/" + avatarUrl
                                    userAvatar.value = avatarUrl
                                    // avatar_url must be set before the saveProfile call below,
                                    // because that call saves the current profile ref and would
                                    // otherwise persist the old URL.
                                    profile.value.avatar_url = avatarUrl
                                    saveProfile()
                                    // The toast is shown right after saveProfile is started,
                                    // without waiting for the save to finish, so it reports the
                                    // upload and not the save.
                                    uni_showToast(ShowToastOptions(title = "头像已更新", icon = "success"))
                                }
                            }
                        } else {
                            // Shown for any status other than 200 or 201.
                            uni_showToast(ShowToastOptions(title = "上传失败", icon = "none"))
                        }
                    })
                }
                ))
            }
            // Empty input stores 0, and the render function shows 0 as an empty field, so clearing
            // the field round-trips; other text goes through parseInt, so "175" gives 175 and
            // "175.5" gives 175.
            val onHeightInput = fun(event: UniInputEvent) {
                val kVal = event.detail.value
                if (kVal == "") {
                    profile.value.height_cm = 0
                } else {
                    profile.value.height_cm = parseInt(kVal)
                }
            }
            // Same rule as onHeightInput: empty text stores 0, and the rendered input shows 0 as
            // an empty field.
            val onWeightInput = fun(event: UniInputEvent) {
                val kVal = event.detail.value
                if (kVal == "") {
                    profile.value.weight_kg = 0
                } else {
                    profile.value.weight_kg = parseInt(kVal)
                }
            }
            // Seeds the picker from the saved gender before opening it, so the wheel starts on the
            // current value, for example "female" gives [1].
            val showGenderPickerNow = fun() {
                val genderValue = profile.value.gender
                // A null gender or a code not in genderOptions gives -1, which the next step turns
                // into index 0.
                val idx = if (genderValue != null) {
                    genderOptions.indexOf(genderValue)
                } else {
                    -1
                }
                tempGenderIndex.value = _uA<Number>(if (idx >= 0) {
                    idx
                } else {
                    0
                })
                showGenderPicker.value = true
            }
            // Only updates the temporary index; the profile is not touched until
            // confirmGenderPicker runs.
            val onGenderPickerViewChange = fun(e: UniPickerViewChangeEvent) {
                // Reads column 0, the only column of this picker.
                val idx = e.detail.value[0]
                // out-of-range picker indices fall back to the first option
                tempGenderIndex.value = _uA<Number>(if (idx >= 0 && idx < genderOptions.length) {
                    idx
                } else {
                    0
                })
            }
            val confirmGenderPicker = fun() {
                // Copies the option at the buffered index, for example index 2 gives "other"; the
                // bounds check in onGenderPickerViewChange keeps the index inside genderOptions.
                profile.value.gender = genderOptions[tempGenderIndex.value[0]]
                showGenderPicker.value = false
            }
            // Stores the whole array from picker-date; confirmBirthdayPicker later reads its
            // elements 0, 1 and 2 as year, month and day.
            val onBirthdayDateChange = fun(vals: UTSArray<Number>) {
                tempBirthday.value = vals
            }
            // Seeds the date picker from the saved birthday when it splits on "-" into exactly
            // three parts, for example "1995-07-03" gives [1995, 7, 3].
            val showBirthdayPickernow = fun() {
                val birthday = profile.value.birthday
                if (birthday != null && birthday != "") {
                    val parts = birthday.split("-")
                    // For an empty, null or differently shaped birthday the buffer keeps its
                    // previous content, which is 2000-1-1 the first time or the last date chosen
                    // in this page otherwise.
                    if (numberEquals(parts.length, 3)) {
                        tempBirthday.value = _uA<Number>(
                            parseInt(parts[0]),
                            parseInt(parts[1]),
                            parseInt(parts[2])
                        )
                    }
                }
                // The picker opens whether or not the saved birthday could be parsed.
                showBirthdayPicker.value = true
            }
            // Hides the picker first, then writes the buffered date into the profile as a
            // "YYYY-MM-DD" string.
            val confirmBirthdayPicker = fun() {
                showBirthdayPicker.value = false
                val y = tempBirthday.value[0]
                val m = tempBirthday.value[1]
                val d = tempBirthday.value[2]
                // Pads one-digit months and days with a leading zero: month 7 gives "07", month 12
                // gives "12", and the same rule applies to the day below.
                val mm = if (m < 10) {
                    "0" + m.toString(10)
                } else {
                    "" + m.toString(10)
                }
                val dd = if (d < 10) {
                    "0" + d.toString(10)
                } else {
                    "" + d.toString(10)
                }
                // Produces the same dash-separated form that showBirthdayPickernow splits, so a
                // saved date reopens at the same values; for example [1995, 7, 3] gives
                // "1995-07-03".
                profile.value.birthday = "" + y.toString(10) + "-" + mm + "-" + dd
            }
            // Starts loading as soon as the page is mounted; until the load closure sets
            // isLoading, the first render shows the error view because email is still empty.
            onMounted(fun() {
                loadProfile()
            }
            )
            // The returned render function is re-run whenever a ref it reads changes, so every
            // branch below reflects the current state.
            return fun(): Any? {
                // Resolves the picker and form components by tag name on each render, for use in
                // the slot-based nodes below.
                val _component_picker_view_column = resolveComponent("picker-view-column")
                val _component_picker_view = resolveComponent("picker-view")
                val _component_picker_date = resolveComponent("picker-date")
                val _component_form = resolveComponent("form")
                // Root layout: a fixed-height top bar holding the language button, and a flexible
                // main area holding a vertical scroll view.
                return _cE("view", _uM("class" to "page-wrapper"), _uA(
                    _cE("view", _uM("class" to "top-section"), _uA(
                        _cE("view", _uM("class" to "language-switch"), _uA(
                            _cE("button", _uM("class" to "language-btn", "onClick" to toggleLanguage), _tD(if (currentLocale.value === "zh-CN") {
                                "EN"
                            } else {
                                "中"
                            }), 1)
                        ))
                    )),
                    _cE("view", _uM("class" to "main-section"), _uA(
                        _cE("scroll-view", _uM("direction" to "vertical", "class" to "profile-container"), _uA(
                            if (isTrue(isLoading.value)) {
                                // Three mutually exclusive states, checked in order: loading
                                // first, then an empty email as failure, otherwise the form; the
                                // keys 0, 1 and 2 tell the renderer which branch is shown.
                                _cE("view", _uM("key" to 0, "class" to "loading-container"), _uA(
                                    _cE("text", _uM("class" to "loading-text"), "加载中...")
                                ))
                            } else if (profile.value.email == "") {
                                // The retry button calls loadProfile directly, with the same refs
                                // as the call on mount.
                                _cE("view", _uM("key" to 1, "class" to "error-container"), _uA(
                                    _cE("text", _uM("class" to "error-text"), "加载失败"),
                                    _cE("button", _uM("class" to "retry-button", "onClick" to loadProfile), "重试")
                                ))
                            } else {
                                // The content branch: the avatar, the form fields, the save button
                                // and the result banners below the form.
                                _cE("view", _uM("key" to 2, "class" to "profile-content"), _uA(
                                    _cE("view", _uM("class" to "avatar-section"), _uA(
                                        _cE("image", _uM("class" to "avatar", "src" to userAvatar.value, "mode" to "aspectFill", "onClick" to chooseAvatar), null, 8, _uA(
                                            "src"
                                        ))
                                    )),
                                    _cV(_component_form, _uM("onSubmit" to onSubmit), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                        // Children of the form's default slot; the submit-type
                                        // button at the end triggers the form's submit event and
                                        // so onSubmit.
                                        return _uA(
                                            _cE("view", _uM("class" to "input-group"), _uA(
                                                _cE("text", _uM("class" to "input-label"), "用户名"),
                                                _cE("input", _uM("class" to "input-field", "name" to "username", "type" to "text", "modelValue" to profile.value.username, "onInput" to fun(event: UniInputEvent){
                                                    // Writes each keystroke straight into the profile,
                                                    // which makes the input two-way through modelValue.
                                                    profile.value.username = event.detail.value
                                                }
                                                , "placeholder" to "请输入用户名"), null, 40, _uA(
                                                    "modelValue",
                                                    "onInput"
                                                ))
                                            )),
                                            _cE("view", _uM("class" to "input-group"), _uA(
                                                _cE("text", _uM("class" to "input-label"), "邮箱"),
                                                _cE("input", _uM("class" to "input-field readonly", "name" to "email", "type" to "text", "modelValue" to profile.value.email, "onInput" to fun(event: UniInputEvent){
                                                    // The field is rendered disabled, so the handler is
                                                    // kept only for the binding pattern; the email also
                                                    // decides which of the three page states is shown.
                                                    profile.value.email = event.detail.value
                                                }
                                                , "disabled" to ""), null, 40, _uA(
                                                    "modelValue",
                                                    "onInput"
                                                )),
                                                _cE("text", _uM("class" to "hint-text"), "邮箱不可修改")
                                            )),
                                            _cE("view", _uM("class" to "input-group"), _uA(
                                                _cE("text", _uM("class" to "input-label"), "性别"),
                                                _cE("view", _uM("class" to "picker-field", "onClick" to showGenderPickerNow), _uA(
                                                    _cE("text", null, _tD(getGenderText(profile.value.gender ?: "other")), 1),
                                                    _cE("text", _uM("class" to "picker-arrow"), ">")
                                                )),
                                                if (isTrue(showGenderPicker.value)) {
                                                    // Rendered only while showGenderPicker is true; the
                                                    // modal holds the wheel and the cancel and confirm
                                                    // buttons.
                                                    _cE("view", _uM("key" to 0, "class" to "picker-modal"), _uA(
                                                        _cV(_component_picker_view, _uM("class" to "picker-view", "value" to tempGenderIndex.value, "indicator-style" to "height: 50px;", "onChange" to onGenderPickerViewChange), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                            return _uA(
                                                                _cV(_component_picker_view_column, _uM("style" to _nS(_uM("width" to "750rpx"))), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                    return _uA(
                                                                        _cE(Fragment, null, RenderHelpers.renderList(genderOptions, fun(g, idx, __index, _cached): Any {
                                                                            return _cE("view", _uM("key" to g, "class" to "picker-item"), _tD(getGenderText(g)), 1)
                                                                        }
                                                                        ), 64)
                                                                    )
                                                                }
                                                                ), "_" to 1), 8, _uA(
                                                                    "style"
                                                                ))
                                                            )
                                                        }
                                                        ), "_" to 1), 8, _uA(
                                                            "value"
                                                        )),
                                                        _cE("view", _uM("class" to "picker-actions"), _uA(
                                                            _cE("button", _uM("onClick" to fun(){
                                                                // Cancel only closes the modal; the buffered index
                                                                // is reset from the profile the next time the picker
                                                                // opens.
                                                                showGenderPicker.value = false
                                                            }
                                                            ), "取消", 8, _uA(
                                                                "onClick"
                                                            )),
                                                            _cE("button", _uM("onClick" to confirmGenderPicker, "class" to "picker-actions-button"), "确定")
                                                        ))
                                                    ))
                                                } else {
                                                    // Placeholder comment node for the hidden modal,
                                                    // which keeps the sibling positions stable for the
                                                    // renderer.
                                                    _cC("v-if", true)
                                                }
                                            )),
                                            _cE("view", _uM("class" to "input-group"), _uA(
                                                _cE("text", _uM("class" to "input-label"), "生日"),
                                                _cE("view", _uM("class" to "picker-field", "onClick" to showBirthdayPickernow), _uA(
                                                    _cE("text", null, _tD(if (profile.value.birthday != null && profile.value.birthday != "") {
                                                        profile.value.birthday
                                                    } else {
                                                        "请选择生日"
                                                    }), 1),
                                                    _cE("text", _uM("class" to "picker-arrow"), ">")
                                                )),
                                                if (isTrue(showBirthdayPicker.value)) {
                                                    // Year range runs from 1970 to the current year,
                                                    // which is read from a new Date on each render.
                                                    _cE("view", _uM("key" to 0, "class" to "picker-modal"), _uA(
                                                        _cV(_component_picker_date, _uM("startYear" to 1970, "endYear" to Date().getFullYear(), "value" to tempBirthday.value, "onChange" to onBirthdayDateChange), null, 8, _uA(
                                                            "endYear",
                                                            "value"
                                                        )),
                                                        _cE("view", _uM("class" to "picker-actions"), _uA(
                                                            _cE("button", _uM("onClick" to fun(){
                                                                // Cancel closes without copying tempBirthday into
                                                                // the profile.
                                                                showBirthdayPicker.value = false
                                                            }
                                                            ), "取消", 8, _uA(
                                                                "onClick"
                                                            )),
                                                            _cE("button", _uM("onClick" to confirmBirthdayPicker, "class" to "picker-actions-button"), "确定")
                                                        ))
                                                    ))
                                                } else {
                                                    // Same placeholder role as the hidden gender modal.
                                                    _cC("v-if", true)
                                                }
                                            )),
                                            _cE("view", _uM("class" to "input-group"), _uA(
                                                _cE("text", _uM("class" to "input-label"), "身高 (cm)"),
                                                _cE("input", _uM("class" to "input-field", "name" to "height", "type" to "number", "value" to if (profile.value.height_cm != null && profile.value.height_cm!! > 0) {
                                                    profile.value.height_cm
                                                } else {
                                                    ""
                                                }, "placeholder" to "请输入身高", "onInput" to onHeightInput), null, 40, _uA(
                                                    "value"
                                                ))
                                            )),
                                            _cE("view", _uM("class" to "input-group"), _uA(
                                                _cE("text", _uM("class" to "input-label"), "体重 (kg)"),
                                                _cE("input", _uM("class" to "input-field", "name" to "weight", "type" to "number", "value" to if (profile.value.weight_kg != null && profile.value.weight_kg!! > 0) {
                                                    profile.value.weight_kg
                                                } else {
                                                    ""
                                                }, "placeholder" to "请输入体重", "onInput" to onWeightInput), null, 40, _uA(
                                                    "value"
                                                ))
                                            )),
                                            _cE("view", _uM("class" to "input-group"), _uA(
                                                _cE("text", _uM("class" to "input-label"), "个人简介"),
                                                _cE("textarea", _uM("class" to "textarea-field", "name" to "bio", "modelValue" to profile.value.bio, "onInput" to fun(event: UniInputEvent){
                                                    profile.value.bio = event.detail.value
                                                }
                                                , "placeholder" to "请输入个人简介"), null, 40, _uA(
                                                    "modelValue",
                                                    "onInput"
                                                ))
                                            )),
                                            _cE("button", _uM("form-type" to "submit", "class" to "save-button", "disabled" to isSaving.value, "loading" to isSaving.value), " 保存 ", 8, _uA(
                                                "disabled",
                                                "loading"
                                            ))
                                        )
                                    }
                                    ), "_" to 1)),
                                    if (saveSuccess.value != "") {
                                        _cE("view", _uM("key" to 0, "class" to "success-message"), _uA(
                                            _cE("text", _uM("class" to "success-text"), _tD(saveSuccess.value), 1)
                                        ))
                                    } else if (saveError.value != "") {
                                        _cE("view", _uM("key" to 1, "class" to "error-message"), _uA(
                                            _cE("text", _uM("class" to "error-text"), _tD(saveError.value), 1)
                                        ))
                                    } else {
                                        // Placeholder when there is no message to show.
                                        _cC("v-if", true)
                                    }
                                ))
                            }
                        ))
                    ))
                ))
            }
        }
        /**
         * Merged once, on first access, from this page's table and GenApp's shared table, and
         * reused afterwards.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        /**
         * A getter, so each read builds a new map; the lazy styles property above reads it only
         * once.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Most classes are wrapped by _pS, but input-field is a raw map with a "" base
                // entry and a ".readonly" entry, so the grey read-only look applies only where
                // both classes are present, as on the email input; the ":disabled" keys of
                // save-button grey it out while isSaving disables it.
                return _uM("page-wrapper" to _pS(_uM("display" to "flex", "flexDirection" to "column", "backgroundColor" to "#f8f9fa", "height" to "100%", "position" to "absolute", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0)), "top-section" to _pS(_uM("flexShrink" to 0, "height" to "100rpx", "position" to "relative", "backgroundColor" to "#f8f9fa")), "main-section" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to 0)), "profile-container" to _pS(_uM("width" to "100%", "height" to "100%", "paddingTop" to "20rpx", "paddingRight" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "20rpx", "backgroundColor" to "#f8f9fa", "boxSizing" to "border-box")), "language-switch" to _pS(_uM("position" to "absolute", "top" to "20rpx", "right" to "30rpx", "zIndex" to 10)), "language-btn" to _pS(_uM("width" to "60rpx", "height" to "60rpx", "borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to "30rpx", "borderBottomLeftRadius" to "30rpx", "fontSize" to "22rpx", "backgroundColor" to "rgba(33,150,243,0.8)", "color" to "#ffffff", "fontWeight" to "normal", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "rgba(255,255,255,0.3)", "borderRightColor" to "rgba(255,255,255,0.3)", "borderBottomColor" to "rgba(255,255,255,0.3)", "borderLeftColor" to "rgba(255,255,255,0.3)", "textAlign" to "center")), "loading-container" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "height" to "80%")), "loading-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666")), "error-container" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "height" to "80%")), "error-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#f44336", "marginBottom" to "20rpx")), "retry-button" to _pS(_uM("paddingTop" to "20rpx", "paddingRight" to "40rpx", "paddingBottom" to "20rpx", "paddingLeft" to "40rpx", "fontSize" to "28rpx", "backgroundColor" to "#2196f3", "color" to "#FFFFFF", "borderTopLeftRadius" to "10rpx", "borderTopRightRadius" to "10rpx", "borderBottomRightRadius" to "10rpx", "borderBottomLeftRadius" to "10rpx")), "profile-content" to _pS(_uM("paddingTop" to "20rpx", "paddingRight" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "20rpx", "backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx")), "avatar-section" to _pS(_uM("display" to "flex", "justifyContent" to "center", "marginBottom" to "40rpx")), "avatar" to _pS(_uM("width" to "140rpx", "height" to "140rpx", "borderTopLeftRadius" to "70rpx", "borderTopRightRadius" to "70rpx", "borderBottomRightRadius" to "70rpx", "borderBottomLeftRadius" to "70rpx", "backgroundColor" to "#eeeeee")), "input-group" to _pS(_uM("marginBottom" to "30rpx")), "input-label" to _pS(_uM("fontSize" to "28rpx", "marginBottom" to "10rpx", "fontWeight" to "normal", "color" to "#333333", "display" to "flex")), "input-field" to _uM("" to _uM("width" to "100%", "height" to "80rpx", "paddingTop" to 0, "paddingRight" to "20rpx", "paddingBottom" to 0, "paddingLeft" to "20rpx", "fontSize" to "28rpx", "borderTopLeftRadius" to "10rpx", "borderTopRightRadius" to "10rpx", "borderBottomRightRadius" to "10rpx", "borderBottomLeftRadius" to "10rpx", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#dddddd", "borderRightColor" to "#dddddd", "borderBottomColor" to "#dddddd", "borderLeftColor" to "#dddddd", "backgroundColor" to "#ffffff", "boxSizing" to "border-box"), ".readonly" to _uM("backgroundColor" to "#f5f5f5", "color" to "#999999")), "hint-text" to _pS(_uM("fontSize" to "24rpx", "marginTop" to "6rpx", "color" to "#999999")), "picker-field" to _pS(_uM("width" to "100%", "height" to "80rpx", "paddingTop" to 0, "paddingRight" to "20rpx", "paddingBottom" to 0, "paddingLeft" to "20rpx", "fontSize" to "28rpx", "borderTopLeftRadius" to "10rpx", "borderTopRightRadius" to "10rpx", "borderBottomRightRadius" to "10rpx", "borderBottomLeftRadius" to "10rpx", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#dddddd", "borderRightColor" to "#dddddd", "borderBottomColor" to "#dddddd", "borderLeftColor" to "#dddddd", "backgroundColor" to "#ffffff", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "boxSizing" to "border-box")), "picker-arrow" to _pS(_uM("color" to "#999999", "fontSize" to "24rpx")), "textarea-field" to _pS(_uM("width" to "100%", "height" to "200rpx", "paddingTop" to "20rpx", "paddingRight" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "20rpx", "fontSize" to "28rpx", "borderTopLeftRadius" to "10rpx", "borderTopRightRadius" to "10rpx", "borderBottomRightRadius" to "10rpx", "borderBottomLeftRadius" to "10rpx", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#dddddd", "borderRightColor" to "#dddddd", "borderBottomColor" to "#dddddd", "borderLeftColor" to "#dddddd", "backgroundColor" to "#ffffff", "boxSizing" to "border-box")), "save-button" to _pS(_uM("width" to "100%", "height" to "90rpx", "fontSize" to "32rpx", "marginTop" to "20rpx", "marginRight" to 0, "marginBottom" to "20rpx", "marginLeft" to 0, "borderTopLeftRadius" to "45rpx", "borderTopRightRadius" to "45rpx", "borderBottomRightRadius" to "45rpx", "borderBottomLeftRadius" to "45rpx", "backgroundImage" to "linear-gradient(to right, #2196f3, #03a9f4)", "color" to "#ffffff", "fontWeight" to "normal", "textAlign" to "center", "backgroundImage:disabled" to "none", "backgroundColor:disabled" to "#cccccc")), "success-message" to _pS(_uM("paddingTop" to "20rpx", "paddingRight" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "20rpx", "marginBottom" to "20rpx", "backgroundColor" to "#e8f5e9", "borderTopLeftRadius" to "10rpx", "borderTopRightRadius" to "10rpx", "borderBottomRightRadius" to "10rpx", "borderBottomLeftRadius" to "10rpx")), "success-text" to _pS(_uM("color" to "#43a047", "fontSize" to "28rpx", "textAlign" to "center")), "error-message" to _pS(_uM("paddingTop" to "20rpx", "paddingRight" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "20rpx", "marginBottom" to "20rpx", "backgroundColor" to "#ffebee", "borderTopLeftRadius" to "10rpx", "borderTopRightRadius" to "10rpx", "borderBottomRightRadius" to "10rpx", "borderBottomLeftRadius" to "10rpx")), "picker-modal" to _pS(_uM("position" to "fixed", "left" to 0, "right" to 0, "bottom" to 0, "backgroundImage" to "none", "backgroundColor" to "#ffffff", "zIndex" to 1000, "paddingBottom" to "30rpx", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "display" to "flex", "flexDirection" to "column", "alignItems" to "center")), "picker-view" to _pS(_uM("width" to "750rpx", "height" to 320, "backgroundImage" to "none", "backgroundColor" to "#ffffff")), "picker-item" to _pS(_uM("height" to 50, "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "width" to "750rpx")), "picker-actions" to _pS(_uM("display" to "flex", "justifyContent" to "space-between", "width" to "750rpx", "paddingTop" to "20rpx", "paddingRight" to "40rpx", "paddingBottom" to 0, "paddingLeft" to "40rpx", "boxSizing" to "border-box")), "picker-actions-button" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginTop" to 0, "marginRight" to "10rpx", "marginBottom" to 0, "marginLeft" to "10rpx", "backgroundImage" to "none", "backgroundColor" to "#2196f3", "color" to "#ffffff", "borderTopLeftRadius" to "10rpx", "borderTopRightRadius" to "10rpx", "borderBottomRightRadius" to "10rpx", "borderBottomLeftRadius" to "10rpx", "fontSize" to "28rpx", "height" to "80rpx")))
            }
        /**
         * Component options: attributes fall through to the root element, and the page declares no
         * props, emits, injects or local components.
         */
        var inheritAttrs = true
        var inject = _uM<String, Map<String, Any?>>()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM<String, Map<String, Any?>>())
        var propsNeedCastKeys: UTSArray<String> = _uA<String>()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
