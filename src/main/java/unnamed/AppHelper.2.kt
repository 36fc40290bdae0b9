/*
 * AppHelper holds a numeric type that only toString reads: type 12 prints "Empty", type 22 prints
 * a CreationExtras.Key form, and any other type prints the default. The companion functions share
 * the offline store CreatorApiClient.appStore. buildRecordSet reads a report's saved settings and
 * rows from that store and groups them. recordViewDetails goes the other way, rebuilding a
 * report's table from a fresh response. deleteApp and deleteComponent remove rows by owner and app
 * link name. initApptics picks a data center, registers analytics modules by reflection once per
 * process (guarded by lock and appticsStarted), and then initialises each registered module.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.database.Cursor
import android.database.SQLException
import android.os.Parcel
import android.util.Log
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zoho.apptics.core.AppticsDataProcessor
import com.zoho.apptics.core.AppticsDataProcessorRegistry
import com.zoho.creator.app.CreatorAndroidApp
import com.zoho.creator.app.CreatorOfflineManager
import java.net.MalformedURLException
import java.net.URL
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody


/*
 * Piece of unnamed/AppHelper.kt left out of the build (the *.N.kt rule): members of library
 * classes and of the framework/SDK code that share AppHelper's name.
 * - Library internals: the interface overrides (ax3, og3, u84, m78, kv3, u36, v36, n36, af8, sy3,
 *   ra7: OkHttp/Retrofit converter, Compose divider, lifecycle CreationExtras key, executors...),
 *   the TYPE_* instances (lambda/key identities used by other library copies), mapModifier
 *   (Kotlin metadata modality), getModelAtIndex (composite list paging), getDatabase (Room
 *   singleton), syncModelAsync, fetchResponse.
 * - Apptics SDK start-up (initApptics, registerModule, registerAllModules, appticsReady,
 *   appticsStarted, lock): the same start-up as com.zoho.apptics.common.Apptics.init, which
 *   AppHelper.initApptics calls.
 * - Framework offline-report code (buildRecordSet, recordViewDetails, hasJsonFileForTable,
 *   isOfflineTableReady; as in com.zoho.creator.framework.utils.components.report.
 *   ReportOfflineUtilNew / ZCOfflineUtil) and the offline-DB helpers (hasRows, isComponentAbsent,
 *   deleteApp, deleteComponent).
 */
class AppHelper(@JvmField val type: Int) :
    ax3, og3, u84, m78, kv3, u36, v36, n36, af8, sy3, ra7 {

    /**
     * These three overrides, like m and v further down, have empty bodies, so calling them has no
     * effect.
     */
    override fun a(ks: ks4) {}

    override fun b() {}

    override fun c(i: Int, ks: ks4, yg: yg2) {}

    override fun convert(o: Any): Any {
        // A cast failure throws for anything but an OkHttp ResponseBody. string() reads the whole
        // body, so the body cannot be read again after conversion.
        return (o as ResponseBody).string()
    }

    override fun create(jg: jg3): Any {
        // The lookup result must be an Executor or the cast throws ClassCastException before it
        // reaches e40.q.
        val mtc1 = mtc(ee9::class.java, Executor::class.java)
        val o = (jg as grg).q(mtc1)
        return e40.q(o as Executor)
    }

    fun dividerLine(f: Float, i: Int, i1: Int, l: Long, gk: gk3, uga1: uga) {
        var thickness = f
        var color = l
        val a = gk as a67
        a.a0(-1498258020)
        // The mask starts at 4 or 2 depending on a.f(uga1), OR-ed with the incoming flags in i.
        var i2 = (if (a.f(uga1)) 4 else 2) or i
        val i3 = i1 and 2
        // Bit 2 of i1 forces 0x30 into the mask. Otherwise the 32-or-16 choice from a.c(thickness)
        // is added, but only when i has neither 0x30 bit set.
        if (i3 != 0) {
            i2 = i2 or 0x30
        } else if ((i and 0x30) == 0) {
            i2 = i2 or (if (a.c(thickness)) 32 else 16)
        }
        // Bit 4 of i1 always takes 128. Otherwise a.e(color) chooses 256 or 128. Example: when
        // a.f, a.c and a.e all return false, the mask is 2|16|128 = 146.
        val i4 = i2 or (if ((i1 and 4) == 0 && a.e(color)) 256 else 128)
        // Continuing that example, 146 and 0x93 is 146, so the second argument is false. With all
        // three checks true the mask is 292, 292 and 0x93 is 0, and the argument is true.
        if (a.P(i4 and 1, (i4 and 0x93) != 146)) {
            a.U()
            if ((i and 1) != 0 && !a.z()) {
                a.S()
            } else {
                // Defaults replace the arguments only in this branch, and only when i1 has the
                // matching bit: 2 for thickness, 4 for color.
                if (i3 != 0) {
                    thickness = njc.b
                }
                if ((i1 and 4) != 0) {
                    color = v93.e(njc.a, a)
                }
            }
            a.q()
            // uses the thickness and color as resolved above, so the defaults apply when i1 asked
            // for them.
            os1.a(am7.s(eqe.e(eqe.d(uga1, 1.0f), thickness), color, RecordListHelper.defaultShape), a, 0)
        } else {
            a.S()
        }
        val f2d1 = a.s()
        if (f2d1 != null) {
            // The stored lambda calls dividerLine again with bit 1 set in i and the
            // already-resolved thickness and color. A repeat call therefore starts from the same
            // values.
            f2d1.d = { composer: gk3, _: Int -> dividerLine(thickness, i or 1, i1, color, composer, uga1) }
        }
    }

    override fun g(o: Any): Iterable<*> {
        val hb = o as hb2
        // The argument must be an hb2 and the result of j() must be iterable; otherwise either
        // cast throws.
        return hb.a().j() as Iterable<*>
    }

    override fun get(): Any {
        // Each call creates a new single-thread executor, so callers that call get() twice get two
        // separate worker threads.
        return f31(Executors.newSingleThreadExecutor())
    }

    override fun h(): Any {
        return bo9()
    }

    override fun m(source: n8e) {}

    override fun toString(): String = when (type) {
        12 -> "Empty"
        22 -> {
            // The key text uses the identity hash in hex. For example, a hashCode of 255 gives
            // "CreationExtras.Key@ff<...>".
            val hex = hashCode().toString(16)
            "CreationExtras.Key@" + hex + "<" + c8d.a.b(oyd::class.java).l() + ">"
        }
        else -> super.toString()
    }

    override fun v() {}

    suspend fun fetchResponse(s: String): ServiceResult {
        // The time is taken before the request, so the result records when the fetch started, on
        // success and on failure alike.
        val timestamp = System.currentTimeMillis()
        try {
            // A null or empty body is thrown as an ApiException inside the try. The catch below
            // turns it into a failed ServiceResult instead of letting it escape.
            val res = ApiCalls.instance.fetch(s) as String?
            if (res == null || res.length == 0) {
                throw ApiException(
                    Objects.requireNonNull(CreatorApiClient.strings().getString("an_error_has_occured")),
                    "Res empty",
                    2,
                    8
                )
            }
            // Only ApiException is caught. Any other exception from fetch or parse propagates to
            // the caller.
            val map = ResponseParser.parse(ApiRegion.V2, res)
            return ServiceResult(map, res, timestamp, null)
        } catch (csh2: ApiException) {
            return ServiceResult(null, null, timestamp, csh2)
        }
    }

    fun getDatabase(context: Context): DisplaySizeResolver {
        val instance = DisplaySizeResolver.instance
        // The first check skips the lock when the instance already exists. The second check inside
        // synchronized keeps two racing callers from both creating one.
        if (instance == null) {
            val created = synchronized(this) {
                var current = DisplaySizeResolver.instance
                if (current == null) {
                    current = DisplaySizeResolver(Objects.requireNonNull(AppContextCache.resolveContext(context)))
                    DisplaySizeResolver.instance = current
                }
                current
            }
            return created!!
        }
        return instance
    }

    override fun y(i: Int, i1: Int): nag {
        // The arguments are ignored; every call returns a new r25.
        return r25()
    }

    companion object {

        @JvmField
        var appticsReady = false

        @JvmField
        var appticsStarted = false

        @JvmField
        val lock: Any = Any()

        @JvmField
        val TYPE_TWO = AppHelper(2)

        @JvmField
        val TYPE_THREE = AppHelper(3)

        @JvmField
        val TYPE_FOUR = AppHelper(4)

        @JvmField
        val TYPE_FIVE = AppHelper(5)

        @JvmField
        val TYPE_SEVEN = AppHelper(7)

        @JvmField
        val TYPE_EIGHT = AppHelper(8)

        @JvmStatic
        fun buildRecordSet(
            z: Boolean,
            cqh1: ViewComponent,
            wyh1: FieldFormatter,
            vgd1: BaseRecord2
        ): ResultWrapper? {
            // Only autofilters whose field link name matches one of the view's columns are kept.
            // Each filter is added at most once, at its first matching column.
            val list = wyh1.getAutofilters()
            if (!list.isEmpty()) {
                val list1 = wyh1.getColumns()
                val list2 = ArrayList<Any?>()
                for (ir1 in 0 until list.size) {
                    val nth1 = list[ir1] as Autofilter
                    val c2 = nth1.fieldLinkName
                    for (ir in 0 until list1.size) {
                        if ((list1[ir] as FormField3).linkName == c2) {
                            list2.add(nth1)
                            break
                        }
                    }
                }
                // The view's autofilter list is replaced by a fresh list holding just the matching
                // filters, and marked as applied.
                wyh1.autofiltersApplied = false
                val list3 = ArrayList<Any?>()
                wyh1.autofilters = list3
                if (wyh1.autofiltersApplied) {
                    TooltipLogger.report("You cannot add more than once")
                    return null
                }
                list3.addAll(list2)
                wyh1.autofiltersApplied = true
            }
            // Without an offline store there is nothing to read, and the function returns null.
            val y = CreatorApiClient.appStore
            if (y != null) {
                var u: String?
                if (wyh1.isOffline && z) {
                    u = cqh1.offlineTableName
                } else {
                    if (z) {
                        return null
                    }
                    u = wyh1.getOfflineTableName()
                    if (u == null || u.length == 0) {
                        val y2 = CreatorApiClient.appStore
                        u = if (y2 != null) {
                            y2.getTableName(wyh1.getAppName(), wyh1.getAppLink(), wyh1.componentLinkName)
                        } else {
                            null
                        }
                    }
                }
                // A missing table name is reported only when an analytics tracker is set. Either
                // way, the function ends by returning null.
                if (u == null) {
                    val s = "Table name is null ::: isOfflineCase: " + (wyh1.isOffline && z)
                    val csh1 = ApiException("", null, 5, 12)
                    if (CreatorApiClient.analyticsTracker != null) {
                        CreatorOfflineManager.report(s, csh1, null)
                        return null
                    }
                } else {
                    // The saved group-by setting is read only when the view has an empty, non-null
                    // groupByColumns list. Existing groupings are never overwritten.
                    val s = y.getViewDetail("GROUP_BY_COLUMNS", u)
                    val list1 = wyh1.getColumns()
                    val l0 = wyh1.groupByColumns
                    if (l0 != null && l0.size == 0 && s != null && s.length > 0) {
                        // Entries are separated by "@@zcgrpSep@@" and each entry holds a link name
                        // and an order. For example,
                        // "Name@@zcGrpVal@@DESC@@zcgrpSep@@City@@zcGrpVal@@ASC" groups by Name
                        // descending, then City.
                        val ss = s.split("@@zcgrpSep@@".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        val list3 = ArrayList<Any?>()
                        for (strArray in ss) {
                            val ss3 = strArray.split("@@zcGrpVal@@".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            val s2 = ss3[0]
                            for (ir2 in 0 until list1.size) {
                                val field = list1[ir2] as FormField3
                                if (field.linkName == s2) {
                                    // Only the exact text "DESC" changes the order. Any other
                                    // value keeps the field's current ascending setting.
                                    if (ss3[1] == "DESC") {
                                        field.ascending = false
                                    }
                                    list3.add(field)
                                    break
                                }
                            }
                        }
                        // If no saved link name matches a column, the saved grouping becomes an
                        // empty list rather than staying null, which the later non-null reads
                        // depend on.
                        if (list3.size == 0) {
                            wyh1.savedGroupByColumns = ArrayList()
                        } else {
                            if (!wyh1.fields.containsAll(list3)) {
                                TooltipLogger.report("Should be part of columns")
                                return null
                            }
                            wyh1.savedGroupByColumns = list3
                        }
                    }
                    val s2 = y.getViewDetail("CRITERIA", u)
                    if (s2 != null && s2.length != 0) {
                        // Saved criteria, when present and non-empty, are applied to the view
                        // before its records are read.
                        CriteriaParser.applyCriteria(wyh1, s2)
                    }
                    val j: ResultBase?
                    if (wyh1 is ViewDetailsHolder) {
                        // Views of this kind take their record set from at most the first three
                        // entries, without querying the table.
                        j = RecordSetBuilder.build(wyh1, wyh1.entries.take(3))
                    } else {
                        val list2 = ArrayList<Any?>()
                        val y1 = CreatorApiClient.appStore
                        val u1 = cqh1.offlineTableName
                        val s3: String
                        // The component's table is preferred in the offline case. Otherwise the
                        // view's table name is used, and a missing or empty name becomes the empty
                        // string.
                        if (u1 != null && u1.length > 0 && z) {
                            s3 = cqh1.offlineTableName!!
                        } else if (AppHelperHolder.getOfflineTableName(wyh1) != null) {
                            val s4 = AppHelperHolder.getOfflineTableName(wyh1)!!
                            s3 = if (s4.length > 0) {
                                AppHelperHolder.getOfflineTableName(wyh1)!!
                            } else {
                                ""
                            }
                        } else {
                            s3 = ""
                        }
                        val map = y1!!.getViewSettings(s3)!!
                        // The date format and time zone saved with the table are passed on so that
                        // rows are parsed with the settings they were stored under.
                        val s4 = map["DATE_FORMAT"] as String?
                        val s5 = map["TIME_ZONE"] as String?
                        if (y1.isTableReady(s3)) {
                            val list3 = wyh1.getColumns()
                            val list4 = ArrayList<Any?>()
                            // The query always fetches the record id and format options first,
                            // then map coordinates for map views, then every column in column
                            // order.
                            list4.add("REC_ID")
                            list4.add("FORMAT_OPTIONS_RECORD")
                            if (wyh1.type == ComponentType.MAP) {
                                list4.add("zc-latitude")
                                list4.add("zc-longitude")
                            }
                            for (i in 0 until list3.size) {
                                list4.add((list3[i] as FormField3).linkName)
                            }
                            // Start and end times are fetched only when the table has a start-time
                            // column and the view is a calendar or timeline.
                            if (y1.hasColumn(s3, "start-time")) {
                                val componentType = wyh1.type
                                if (componentType == ComponentType.CALENDAR || componentType == ComponentType.TIMELINE) {
                                    list4.add("start-time")
                                    list4.add("end-time")
                                }
                            }
                            val records = if (!z) {
                                val input = wyh1.getOfflineTableName()!!
                                y1.queryRecords(wyh1, list4, input, null, -1, -1)
                            } else {
                                y1.queryRecords(wyh1, list4, cqh1.offlineTableName, null, -1, -1)
                            }
                            RecordSetBuilder.parseRecords(records, list2, wyh1, list3, s4, s5)
                        }
                        // The view's own group-by columns win. The saved ones are used only when
                        // the view's list is empty and the saved list is not.
                        var l01 = wyh1.groupByColumns!!
                        if (l01.isEmpty()) {
                            val saved = wyh1.savedGroupByColumns!!
                            if (!saved.isEmpty()) {
                                l01 = wyh1.savedGroupByColumns!!
                            }
                        }
                        val list3 = ArrayList<Any?>()
                        val list4: ArrayList<Any?>?
                        val valid: Boolean
                        if (!l01.isEmpty()) {
                            val map2 = LinkedHashMap<String, MutableList<Any?>>()
                            for (i in 0 until list2.size) {
                                val iyh1 = list2[i] as RecordInfo
                                // Each record's group key joins the display values of the group-by
                                // fields with "-amma-". For example, values "Open" and "High" give
                                // "Open-amma-High".
                                val stb1 = StringBuffer()
                                for (i2 in 0 until l01.size) {
                                    val pyh1 = iyh1.getFieldValue(l01[i2] as FormField3)!!
                                    var displayValue: String? = pyh1.getDisplayValue()
                                    // A phone number shown as an anchor tag is cut to the text
                                    // between the first ">" and the last "<". That way the same
                                    // number groups together however it is linked.
                                    if (pyh1.getField().fieldType == FieldType.PHONE_NUMBER) {
                                        val displayValue2 = pyh1.getDisplayValue()
                                        if (displayValue2 != null && displayValue2.startsWith("<a", false) && displayValue != null) {
                                            displayValue = displayValue.substring(
                                                displayValue.indexOf(">") + 1,
                                                displayValue.lastIndexOf("<")
                                            )
                                        }
                                    }
                                    // A multi-value field's key part is its choice values joined
                                    // with " - ". For example, Red and Blue give "Red - Blue".
                                    if (pyh1.getField().isMultiValue) {
                                        var i6 = 0
                                        for (i7 in pyh1.getChoiceMap().entries) {
                                            displayValue = if (i6 == 0) {
                                                i7.value as String?
                                            } else {
                                                displayValue + " - " + i7.value
                                            }
                                            i6++
                                        }
                                    }
                                    // A null display value throws here. An empty one adds nothing
                                    // but still leaves its separator, so "A" and "" give the key
                                    // "A-amma-".
                                    if (displayValue!!.length == 0) {
                                        displayValue = ""
                                    }
                                    stb1.append(displayValue)
                                    if (i2 != l01.size - 1) {
                                        stb1.append("-amma-")
                                    }
                                }
                                var list5: MutableList<Any?>? = ArrayList()
                                // Records with the same key share one bucket. The LinkedHashMap
                                // keeps groups in the order their first record appeared.
                                if (map2.containsKey(stb1.toString())) {
                                    list5 = map2[stb1.toString()]
                                }
                                list5!!.add(iyh1)
                                map2[stb1.toString()] = list5
                            }
                            val iterator = map2.entries.iterator()
                            list4 = ArrayList()
                            // The group-by link names are passed on with the groups so that each
                            // header value can be matched to its field.
                            for (i in 0 until l01.size) {
                                list4.add((l01[i] as FormField3).linkName)
                            }
                            var grouped = false
                            while (iterator.hasNext()) {
                                val entry1 = iterator.next().key
                                val list5 = map2[entry1]
                                val list6 = ArrayList<Any?>()
                                // A key with no separator is a single value and becomes a one-item
                                // header list.
                                if (entry1.contains("-amma-", false)) {
                                    val ss2 = entry1.split("-amma-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                    for (s6 in ss2) {
                                        list6.add(s6)
                                    }
                                    var isComplete = false
                                    // The key counts as complete when text follows its last
                                    // separator, so trailing empty values cannot have been dropped
                                    // by the split.
                                    val d = entry1.lastIndexOf("-amma-")
                                    if (d != -1) {
                                        val offset = d + 6
                                        if (offset < entry1.length) {
                                            isComplete = true
                                        }
                                    }
                                    if (!isComplete) {
                                        // Trailing separators drop empty parts in the split; add them back
                                        var s7 = 0
                                        var i5 = 0
                                        while (s7 >= 0 && s7 < entry1.length) {
                                            s7 = entry1.indexOf("-amma-", s7)
                                            if (s7 != -1) {
                                                i5++
                                                s7 += 6
                                            }
                                        }
                                        // i5 counts separators; a key with n separators holds n +
                                        // 1 values, so a mismatch means trailing empty values were
                                        // lost. For example "A-amma-" has one separator and splits
                                        // to ["A"], so one separator against size 1 means ss2.size
                                        // - 1 is 0, and i5 + 1 - ss2.size = 1 blank is appended.
                                        if (i5 != ss2.size - 1) {
                                            val constraint = i5 + 1 - ss2.size
                                            for (i in 0 until constraint) {
                                                list6.add("")
                                            }
                                        }
                                    }
                                } else {
                                    list6.add(entry1)
                                }
                                // The group created most recently is compared with the current key
                                // so it can be reused instead of duplicated.
                                var xvh1: EventCalendar? = if (list3.size > 0) {
                                    list3[list3.size - 1] as EventCalendar
                                } else {
                                    null
                                }
                                // The last group's header values are re-joined with the same
                                // separator to rebuild its key for the comparison.
                                val stb1 = StringBuffer()
                                if (xvh1 != null) {
                                    val headers = xvh1.headers
                                    for (i in 0 until headers.size) {
                                        stb1.append(headers[i] as String)
                                        if (i != l01.size - 1) {
                                            stb1.append("-amma-")
                                        }
                                    }
                                }
                                if (xvh1 == null || stb1.toString() != entry1) {
                                    // Since each map key is unique, a new group is created for
                                    // every key unless it matches the last group.
                                    xvh1 = EventCalendar(list6)
                                    list3.add(xvh1)
                                }
                                for (i in 0 until list5!!.size) {
                                    // Each record is added to the group both as a record and,
                                    // through addEvent, as an event.
                                    xvh1.addRecord(list5[i] as RecordInfo)
                                    ViewMetadataBuilder.addEvent(xvh1, list5[i] as RecordInfo)
                                }
                                grouped = true
                            }
                            // The result is valid when at least one group was built. With zero
                            // records it stays false.
                            valid = grouped
                        } else {
                            // Ungrouped calendar views with an event field collect, in one
                            // headerless group, only the records that have both a start and an end
                            // time. The group is kept only if one or more such records exist.
                            if (wyh1 is CalendarSelectionState && wyh1.eventField != null && list3.size == 0) {
                                val xvh2 = EventCalendar(ArrayList())
                                var i2 = 0
                                for (i in list2) {
                                    val r1 = i as RecordInfo
                                    if (r1.startTime != null && r1.endTime != null) {
                                        i2++
                                        ViewMetadataBuilder.addEvent(xvh2, r1)
                                    }
                                }
                                if (i2 > 0) {
                                    list3.add(xvh2)
                                }
                            }
                            list4 = null
                            valid = false
                        }
                        RecordListHelper.attachRecords(wyh1, list2)
                        // Fewer than 50 records sets this flag. For example, 49 records gives true
                        // and 50 gives false.
                        val z1 = list2.size < 50
                        // The fourth argument is always the opposite of valid, and the group link
                        // names are null when no grouping was done.
                        j = RecordSetState(list3, list2, valid, !valid, list4, z1, null)
                    }
                    if (j != null) {
                        return ResultWrapper(null, j, RecordSource(vgd1), wyh1.viewMeta)
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun initApptics(application: Application) {
            AppContext2.application = application
            // A saved data-center name wins. Otherwise the registry's default processor is
            // installed, under the holder's lock, if both the registry and that processor exist.
            val dcName = AppContext2.preferences().getString("dc_name", null)
            if (dcName != null && dcName.length != 0) {
                AppContext2.processorHolder().setDataCenter(dcName)
            } else {
                val r = AppContext2.processorHolder()
                val registry: AppticsDataProcessorRegistry? = r.getRegistry()
                if (registry != null) {
                    val processor: AppticsDataProcessor? = registry.getProcessor(registry.getDefaultDC())
                    if (processor != null) {
                        synchronized(r.lock) {
                            r.processor = processor
                        }
                    }
                }
            }
            // Registration happens before lifecycle set-up and module initialisation, and only
            // once per process, because registerModule appends to the module list on every call.
            synchronized(lock) {
                if (!appticsStarted) {
                    registerAllModules()
                    appticsStarted = true
                }
            }
            AppContext2.lifecycle().initialize()
            if (appticsReady) {
                val str = AppContext2.preferences().getString("base_dc", null)
                // When the stored base data center is absent or differs from the current one, a
                // handler runs on the IO dispatcher. The function then returns without
                // initialising modules here.
                if (str == null || str != DcUtils.currentDc(AppContext2.processorHolder())) {
                    val handler = DcChangeHandler(application)
                    CoroutineScope(Dispatchers.IO).launch {
                        handler.handle()
                    }
                    return
                }
                // Modules are initialised in the order registerAllModules added them.
                val iterator = AnalyticsTracker.modules.iterator()
                while (iterator.hasNext()) {
                    AnalyticsTracker.initModule(iterator.next() as AnalyticsTracker)
                }
            } else {
                val iterator = AnalyticsTracker.modules.iterator()
                while (iterator.hasNext()) {
                    AnalyticsTracker.initModule(iterator.next() as AnalyticsTracker)
                }
            }
        }

        @JvmStatic
        fun hasJsonFileForTable(cqh1: ViewComponent): Boolean {
            val y = CreatorApiClient.appStore
            if (y != null) {
                // The table name comes from the app name, app link and component link name. It
                // returns true only if a store exists, a name is found, and cc6.SYSTEM.exists
                // reports the file built from that name plus ".json".
                val s = y.getTableName(cqh1.getAppName(), cqh1.getAppLink(), cqh1.componentLinkName)
                if (s != null) {
                    val b = Environment2Holder.userBaseDir
                    val cc = cc6.SYSTEM
                    return cc.exists(b.f(s + ".json"))
                }
            }
            return false
        }

        @JvmStatic
        fun isOfflineTableReady(cqh1: ViewComponent): Boolean {
            val y = CreatorApiClient.appStore
            if (y != null) {
                val s1 = cqh1.offlineTableName
                val b = Environment2Holder.userBaseDir
                val cc = cc6.SYSTEM
                val path = b.f(s1 + ".json")
                // All three conditions are needed: the component is offline, its ".json" file
                // exists, and its table is ready in the store.
                if (cqh1.isOffline && cc.exists(path) && y.isTableReady(s1)) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun hasRows(tableName: String, whereClause: String, args: Array<String>): Boolean {
            val appStore = CreatorApiClient.appStore
            // This throws NullPointerException when no offline store is set. Table name and where
            // clause are placed into the SQL text as given, and only the args are bound.
            val database: SupportSQLiteDatabase = appStore!!.openHelper.writableDatabase()
            var cursor: Cursor? = null
            try {
                cursor = database.query("SELECT count(*) FROM " + tableName + " WHERE " + whereClause + " LIMIT 1", args)
                // An empty cursor, a zero count or an SQLException all give false. The cursor is
                // closed on every path by the finally block.
                if (!cursor.moveToFirst()) {
                    return false
                }
                return cursor.getInt(0) > 0
            } catch (sQLException1: SQLException) {
                Log.e("Db helper for Legacy db", sQLException1.message ?: "")
                return false
            } finally {
                CursorUtils.closeQuietly(cursor)
            }
        }

        @JvmStatic
        fun mapModifier(bpc1: bpc?): ofa {
            // A null or unlisted modality maps to -1, and the second mapping turns that into
            // FINAL.
            val index = when (bpc1) {
                bpc.FINAL -> 1
                bpc.OPEN -> 2
                bpc.ABSTRACT -> 3
                bpc.SEALED -> 4
                else -> -1
            }

            val result = when (index) {
                1 -> ofa.FINAL
                2 -> ofa.OPEN
                3 -> ofa.ABSTRACT
                4 -> ofa.SEALED
                else -> ofa.FINAL
            }
            return result
        }

        @JvmStatic
        fun registerModule(s: String) {
            try {
                // The module is the INSTANCE field of a Kotlin object. A class missing from the
                // classpath throws ClassNotFoundException, which is caught, so that feature is
                // skipped and logged only in debug builds.
                val instance = Class.forName(s).getDeclaredField("INSTANCE").get(null)
                val tracker = instance as AnalyticsTracker
                val cl = tracker.appLifecycleListener()
                if (cl != null) {
                    val listeners = AnalyticsTracker.appLifecycleListeners
                    // Each lifecycle and engagement listener is added only if not already present.
                    // The module itself is appended every time this runs.
                    if (!listeners.contains(cl)) {
                        listeners.add(cl)
                    }
                }
                val dp1 = tracker.activityLifecycleListener()
                if (dp1 != null) {
                    val listeners = AnalyticsTracker.activityLifecycleListeners
                    if (!listeners.contains(dp1)) {
                        listeners.add(dp1)
                    }
                }
                val uy = tracker.engagementListener()
                if (uy != null) {
                    val listeners = AnalyticsTracker.engagementListeners
                    if (!listeners.contains(uy)) {
                        listeners.add(uy)
                    }
                }
                AnalyticsTracker.modules.add(tracker)
            } catch (e: Exception) {
                if (ApiCalls.isDebugLoggingEnabled()) {
                    Log.e("Apptics Debug", "Apptics", e)
                }
            }
        }

        @JvmStatic
        fun registerAllModules() {
            // Features are registered in enum declaration order. Any value without a class name
            // here is ignored.
            for (i in FeatureType.values()) {
                when (i) {
                    FeatureType.ANALYTICS -> registerModule("com.zoho.apptics.analytics.AnalyticsModuleImpl")
                    FeatureType.CRASH_TRACKER -> registerModule("com.zoho.apptics.crash.AppticsCrashTracker")
                    FeatureType.QUARTZ -> registerModule("com.zoho.apptics.feedback.screenRecord.QuartzModuleImpl")
                    FeatureType.IN_APP_FEEDBACK -> registerModule("com.zoho.apptics.feedback.AppticsFeedbackModuleImpl")
                    FeatureType.IN_APP_UPDATE -> registerModule("com.zoho.apptics.appupdates.AppUpdateModuleImpl")
                    FeatureType.IN_APP_RATING -> registerModule("com.zoho.apptics.rateus.AppticsInAppRatings")
                    FeatureType.REMOTE_CONFIG -> registerModule(
                        "com.zoho.apptics.remoteconfig.RemoteConfigModuleImpl"
                    )
                    FeatureType.CROSS_PROMOTION -> registerModule("com.zoho.apptics.crosspromotion.AppticsCrossPromotion")
                    FeatureType.LOGGER -> registerModule("com.zoho.apptics.logger.AppticsLoggerModuleImpl")
                    FeatureType.PUSH_NOTIFICATION -> registerModule("com.zoho.apptics.pns.AppticsPushNotification")
                    else -> {
                    }
                }
            }
        }

        @JvmStatic
        fun recordViewDetails(cqh1: ViewComponent, wyh1: FieldFormatter, h1b1: ServiceResult) {
            val a = wyh1.app
            val wrh1 = a.environment
            val wrh2 = Environment2.PRODUCTION
            var totalRecords = 0
            // Only production apps with offline enabled are saved. The response must be present,
            // the view must not be a map, and the table name must be non-empty.
            if (wrh1 == wrh2 && a.offlineEnabled) {
                val s1 = wyh1.getOfflineTableName()
                if (h1b1.response != null && wyh1.type != ComponentType.MAP && s1 != null && s1.length != 0) {
                    // A pending refresh skips the table rebuild. The response goes straight to
                    // updateOfflineData, and the flag is cleared so that the next load rebuilds
                    // normally.
                    if (cqh1.refreshPending) {
                        AppHelperHolder.updateOfflineData(h1b1.response, cqh1, false, false, s1, wyh1)
                        cqh1.refreshPending = false
                        return
                    }
                    val y2 = CreatorApiClient.appStore
                    if (y2 != null) {
                        y2.clearViewDetails(s1)
                        // The saved grouping is read before the table and its details are dropped,
                        // so that it can be written back afterwards.
                        val s2 = y2.getViewDetail("GROUP_BY_COLUMNS", s1)
                        y2.dropTable(s1)
                        y2.createTable(s1, wyh1, wyh1.getColumns())
                        // Records and counters are written only if the recreated table is ready.
                        // The final updateOfflineData call still runs when it is not.
                        if (y2.isTableReady(s1)) {
                            val d = cqh1.app.ownerName!!
                            y2.insertRecords(wyh1, s1, d)
                            if (wyh1 is CategorizedView) {
                                // Grouped views count records across groups. For example, groups
                                // of 3 and 4 records give a total of 7.
                                if (wyh1.isGrouped) {
                                    for (group in wyh1.getGroups()) {
                                        totalRecords += (group as EventCalendar).records.size
                                    }
                                } else {
                                    totalRecords = wyh1.getRecords().size
                                }
                            } else {
                                totalRecords = wyh1.getRecords().size
                            }
                            y2.updateValue("view_details", "" + totalRecords, "TOTAL_RECORDS_COUNT", s1)
                            // The start index and file-download counters restart at 0 for the
                            // freshly created table.
                            y2.updateValue("view_details", "0", "START_INDEX", s1)
                            y2.updateValue("view_details", "0", "FILES_DOWNLOAD_STATUS", s1)
                            y2.updateValue("view_details", "0", "NO_OF_FILES_DOWNLOADED", s1)
                            if (s2 != null) {
                                y2.updateValue("view_details", s2, "GROUP_BY_COLUMNS", s1)
                            }
                        }
                    }
                    AppHelperHolder.updateOfflineData(h1b1.response, cqh1, false, true, s1, wyh1)
                }
            }
        }

        @JvmStatic
        fun getModelAtIndex(pa: ObservableList2, i: Int): PageSlotState? {
            if (pa is CompositeList) {
                // The index must lie in [0, totalCount) or IndexOutOfBoundsException is thrown. A
                // list that is not composite returns null without any check.
                if (i >= 0 && i < pa.totalCount) {
                    var found: Any? = null
                    val iterator = pa.children.iterator()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        val f = next as ChildEntry
                        val start = f.position.start
                        // The first child whose range [start, start + count) holds the index is
                        // chosen. For example, with children at 0 (count 10) and 10 (count 5),
                        // index 12 picks the second child at local index 2.
                        if (i >= start && i < start + f.count) {
                            found = next
                            break
                        }
                    }
                    val f1 = found as ChildEntry?
                    if (f1 != null) {
                        val i1 = i - f1.position.start
                        val c = f1.model
                        return PageSlotState(c, i1)
                    }
                    // An in-range index that no child covers throws IllegalStateException.
                    error("No model found for index: " + i)
                }
                throw IndexOutOfBoundsException("Index: " + i + ", Size: " + pa.totalCount)
            }
            return null
        }

        @JvmStatic
        suspend fun syncModelAsync(application: Application, mnh1: AppDetails, z: Boolean, z2: Boolean) {
            val tmp = Parcel.obtain()
            val q: AppDetails
            try {
                // Writing to a Parcel and reading it back makes a separate AppDetails, so prepare
                // and sync do not change the caller's object. The Parcel is recycled even if the
                // copy fails.
                mnh1.writeToParcel(tmp, 0)
                tmp.setDataPosition(0)
                q = AppDetails(tmp)
            } finally {
                tmp.recycle()
            }
            // Preparation runs when forced by z2 or when the copy is not yet synced. Registration
            // and sync run every time.
            if (z2 || !q.synced) {
                AppUtils.prepare(application, q, false)
            }
            AppUtils.register(application, q)
            AppUtils.sync(q, null, z, false)
        }

        @JvmStatic
        fun isComponentAbsent(s1: String, s2: String, wrh1: Environment2, s3: String): Boolean {
            val selectionArgs = arrayOf(s1, s2, s3)
            val selectionArgsShortcut = arrayOf(s1, s2, ByteUtils.environmentName(wrh1), s3)
            // This is true only when none of the four tables has a row for owner, app link and
            // component. The checks stop at the first table that has one. Only the shortcut table
            // also filters by environment.
            return !hasRows("offline_form_components", "APP_OWNER=? AND APP_LINK_NAME=? AND COMP_LINK_NAME=?", selectionArgs)
                && !hasRows("view_details", "APP_OWNER=? AND APP_LINK_NAME=? AND COMP_LINK_NAME=?", selectionArgs)
                && !hasRows(
                    "app_shortcuts_id_map_tbl",
                    "APP_OWNER=? AND APP_LINK_NAME=? AND ENVIRONMENT=? AND COMP_LINK_NAME=?",
                    selectionArgsShortcut
                )
                && !hasRows("offline_setup_table", "APP_OWNER=? AND APP_LINK_NAME=? AND COMP_LINK_NAME=?", selectionArgs)
        }

        @JvmStatic
        fun deleteApp(wrh1: Environment2, s1: String, s2: String) {
            val y2 = CreatorApiClient.appStore!!
            val wrh2 = Environment2.PRODUCTION
            val b = y2.openHelper
            // For a non-production environment only that environment's shortcut rows are removed,
            // and an error is logged rather than thrown.
            if (wrh1 != wrh2) {
                val database = b.writableDatabase()
                try {
                    database.delete(
                        "app_shortcuts_id_map_tbl",
                        "APP_OWNER=? AND APP_LINK_NAME=? AND ENVIRONMENT=?",
                        arrayOf(s1, s2, ByteUtils.environmentName(wrh1))
                    )
                    return
                } catch (exception: Exception) {
                    Log.e("APP_DB", "Exception while deleting application " + exception.message)
                    return
                }
            }
            val database = b.writableDatabase()
            try {
                // The args are in the order app link name (s2), then owner (s1), to match the
                // where clause. The helpers themselves take owner first.
                val selectionArgs = arrayOf(s2, s1)
                y2.deleteFormComponents(s1, s2, "APP_LINK_NAME=? AND APP_OWNER=?", selectionArgs)
                y2.deleteFormEntries(s1, s2, "APP_LINK_NAME=? AND APP_OWNER=?", selectionArgs)
                database.delete("offline_form_entries_details", "APP_LINK_NAME=? AND APP_OWNER=?", selectionArgs)
                y2.deleteViewDetails(s1, s2, "APP_LINK_NAME=? AND APP_OWNER=?", selectionArgs)
                database.delete("search_filter_history", "APP_LINK_NAME=? AND APP_OWNER=?", selectionArgs)
                database.delete("app_shortcuts_id_map_tbl", "APP_LINK_NAME=? AND APP_OWNER=?", selectionArgs)
                database.delete("offline_setup_table", "APP_LINK_NAME=? AND APP_OWNER=?", selectionArgs)
                database.delete("records_lastFetchTime", "APP_LINK_NAME=? AND APP_OWNER=?", selectionArgs)
                var cursor: Cursor? = null
                try {
                    cursor = OfflineDbHelperUtils.query(
                        database, "app_tables_list", arrayOf("TABLE_NAME"),
                        "APP_LINK_NAME=? AND APP_OWNER=?", selectionArgs, null, null
                    )
                    // Every table listed for the app is dropped. A single drop failure is printed
                    // and the loop continues. The list rows are deleted only when at least one was
                    // found.
                    if (cursor.moveToFirst()) {
                        do {
                            val string = cursor.getString(cursor.getColumnIndex("TABLE_NAME"))
                            try {
                                database.execSQL("DROP TABLE IF EXISTS [" + string + "]")
                            } catch (exception: Exception) {
                                exception.printStackTrace()
                            }
                        } while (cursor.moveToNext())
                        database.delete("app_tables_list", "APP_LINK_NAME=? AND APP_OWNER=?", selectionArgs)
                    }
                } finally {
                    OfflineDatabase.closeCursor(cursor)
                }
            } catch (exception2: Exception) {
                exception2.printStackTrace()
            }
        }

        @JvmStatic
        fun deleteComponent(s1: String, s2: String, wrh1: Environment2, s3: String) {
            val y2 = CreatorApiClient.appStore!!
            val database = y2.openHelper.writableDatabase()
            // Outside production only the component's shortcut rows for that environment are
            // removed.
            if (wrh1 != Environment2.PRODUCTION) {
                database.delete(
                    "app_shortcuts_id_map_tbl",
                    "APP_LINK_NAME=? AND APP_OWNER=? AND ENVIRONMENT=? AND COMP_LINK_NAME=?",
                    arrayOf(s2, s1, ByteUtils.environmentName(wrh1), s3)
                )
                return
            }
            // Unlike deleteApp, these deletes have no catch, so a database error propagates to the
            // caller and can leave later tables undeleted.
            val selectionArgs = arrayOf(s2, s1, s3)
            y2.deleteFormEntries(s1, s2, "APP_LINK_NAME=? AND APP_OWNER=? AND COMP_LINK_NAME=?", selectionArgs)
            database.delete("offline_form_entries_details", "APP_LINK_NAME=? AND APP_OWNER=? AND COMP_LINK_NAME=?", selectionArgs)
            y2.deleteViewDetails(s1, s2, "APP_LINK_NAME=? AND APP_OWNER=? AND COMP_LINK_NAME=?", selectionArgs)
            database.delete("records_lastFetchTime", "APP_LINK_NAME=? AND APP_OWNER=? AND COMP_LINK_NAME=?", selectionArgs)
            database.delete("search_filter_history", "APP_LINK_NAME=? AND APP_OWNER=? AND COMP_LINK_NAME=?", selectionArgs)
            database.delete("offline_setup_table", "APP_LINK_NAME=? AND APP_OWNER=? AND COMP_LINK_NAME=?", selectionArgs)
            database.delete("app_shortcuts_id_map_tbl", "APP_LINK_NAME=? AND APP_OWNER=? AND COMP_LINK_NAME=?", selectionArgs)
            y2.deleteFormComponents(s1, s2, "APP_LINK_NAME=? AND APP_OWNER=? AND COMP_LINK_NAME=?", selectionArgs)
        }

    }
}
