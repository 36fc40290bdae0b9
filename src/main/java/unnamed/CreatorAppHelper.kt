/*
 * Gathers helpers for one module behind a class that implements many callback and provider
 * interfaces. Static helpers decode image data URLs, convert preference maps to and from their
 * proto form, interpolate along a lookup table, build a report's action list and turn a JSON link
 * description into a chain of linked reports. parseLinkedRecordInfo packs that description into an
 * ActionColorSet whose first to fifth slots hold the base field, record id, intermediate link
 * levels, related block and destination. resolveLinkedView walks the chain through reports already
 * in memory, while resolveLinkedRecord fetches each report over the network. Permission tests go
 * through isActionAllowed, and most instance members are single-line interface implementations
 * with fixed or empty results.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Rect
import android.util.Base64
import android.util.DisplayMetrics
import android.view.View

import com.google.firebase.components.ComponentRegistrar
import com.zoho.creator.ui.base.interfaces.SignOutCallbackForModule

import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Arrays
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.logging.Logger

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

/**
 * One object serves all eleven listed interfaces, and the class declares no properties, so every
 * instance behaves the same and the companion instances differ only by reference identity.
 */
public class CreatorAppHelper() : SignOutCallbackForModule, InstanceFactory, CanvasCallback, RegistrarProcessor,
    DiskStore, BodyConverter, LoaderInstaller, ChainedOption, Releasable, FileEncoder, ModeProvider {

    constructor(config: ModuleConfig) : this() {
        val defaultName = ModuleConfig.defaultName
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    /**
     * Holds shared instances and the static entry points, which are exposed to Java through
     * JvmField and JvmStatic.
     */
    companion object {

        @JvmField
        val instance = CreatorAppHelper()

        /**
         * Three LevelHandler values built with the arguments 0, 1 and 2.
         */
        @JvmField
        val priorityLow = LevelHandler(0)

        @JvmField
        val priorityMedium = LevelHandler(1)

        @JvmField
        val priorityHigh = LevelHandler(2)

        /**
         * These further instances carry no state of their own, so any of them can stand for
         * another except where identity is compared.
         */
        @JvmField
        val defaultInstance = CreatorAppHelper()

        @JvmField
        val sharedInstance2 = CreatorAppHelper()

        @JvmField
        val cachedInstance = CreatorAppHelper()

        @JvmField
        val registryInstance = CreatorAppHelper()

        @JvmField
        val fallbackInstance = CreatorAppHelper()

        @JvmField
        val emptyInstance = CreatorAppHelper()

        @JvmStatic
        fun decodeBase64DataUrl(dataUrl: String): ByteArrayInputStream? {
            // A URL is accepted only if it starts with data:image and the header before the first
            // comma ends with ;base64. For example, data:image/png;base64,<payload> yields a
            // stream over the decoded payload, while data:image/svg+xml,<payload> fails the suffix
            // test. Each rejected case calls Logger4.illegalArgument and then returns null, and
            // Android's Base64.decode throws IllegalArgumentException on a malformed payload.
            return if (dataUrl.startsWith("data:image")) {
                val commaIndex = dataUrl.indexOf(',')
                // Without a comma there is no boundary between the header and the payload.
                if (commaIndex == -1) {
                    Logger4.illegalArgument("Missing comma in data URL.")
                    return null
                }

                // Only the header is tested, so the text ;base64 inside the payload cannot make an
                // unencoded URL pass.
                val metadata = dataUrl.substring(0, commaIndex)
                if (metadata.endsWith(";base64")) {
                    val base64Data = dataUrl.substring(commaIndex + 1)
                    val decodedBytes = Base64.decode(base64Data, Base64.DEFAULT)
                    ByteArrayInputStream(decodedBytes)
                } else {
                    Logger4.illegalArgument("Not a base64 image data URL.")
                    null
                }
            } else {
                Logger4.illegalArgument("Not a valid image data URL.")
                null
            }
        }

        @JvmStatic
        fun readPreferences(input: FileInputStream): PreferenceMap? {
            // Parses the whole stream as one preference proto, copies each entry into a mutable
            // PreferenceMap keyed by PreferenceKey, and returns a new map over a copy of the
            // entries.
            val preferencesProto = try {
                PreferenceMapProto.parseFrom(input)
            } catch (invalidProtocolBufferException: ProtoParseException) {
                throw DataCorruptionException("Unable to parse preferences proto.", invalidProtocolBufferException)
            }
            val noPairs = arrayOf<PreferencePair>()
            val edit = PreferenceMap(false)
            val pairs = Arrays.copyOf(noPairs, 0)
            edit.checkMutable()
            if (pairs.isNotEmpty()) {
                throw NullPointerException()
            }
            val preferencesMap = preferencesProto.preferencesMap()
            for ((key, value) in preferencesMap) {
                val type = value.valueCase()
                // The value case is mapped through the switch table to the numbers 1 to 9, and a
                // null case becomes -1. Both -1 and case 9 throw, while an ordinal the table does
                // not cover calls WhenErrors.noBranchMatched and returns null for the whole read.
                when (if (type == null) -1 else ValueCaseSwitchMap.`$SwitchMap$unnamed$ValueCase`[type.ordinal]) {
                    -1 -> throw DataCorruptionException("Value case is null.", null)
                    1 -> edit.put(PreferenceKey(key), value.booleanValue())
                    2 -> edit.put(PreferenceKey(key), value.floatValue())
                    3 -> edit.put(PreferenceKey(key), value.doubleValue())
                    4 -> edit.put(
                        PreferenceKey(key), value.intValue()
                    )
                    5 -> edit.put(PreferenceKey(key), value.longValue())
                    6 -> edit.put(PreferenceKey(key), value.stringValue())
                    // String sets are copied through CollectionsHelper.toSet before they are
                    // stored.
                    7 -> edit.put(PreferenceKey(key), CollectionsHelper.toSet(value.stringSetValue().strings()))
                    8 -> {
                        val byteString = value.bytesValue()
                        val byteStringRead: ByteArray
                        // Empty byte strings reuse the shared ProtoInternal.EMPTY_BYTES array, so
                        // every empty value maps to that one array reference.
                        if (byteString.size() == 0) {
                            byteStringRead = ProtoInternal.EMPTY_BYTES
                        } else {
                            byteStringRead = ByteArray(byteString.size())
                            byteString.copyTo(byteStringRead.size, byteStringRead)
                        }
                        edit.put(PreferenceKey(key), byteStringRead)
                    }
                    9 -> throw DataCorruptionException("Value not set.", null)
                    else -> {
                        WhenErrors.noBranchMatched()
                        return null
                    }
                }
            }
            // The working map is copied into a LinkedHashMap, which keeps the order in which
            // entries were put.
            val entries = edit.asMap()
            return PreferenceMap(LinkedHashMap(entries), true)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writePreferences(t: Any, output: OutputSink) {
            // Does the reverse of readPreferences. Each entry is wrapped in a PreferenceValueProto
            // chosen by the runtime type of its value and stored under the key's name, and the
            // finished proto is then written through a CodedOutput.
            val prefs = t as PreferenceMap
            val prefsMap: Map<PreferenceKey, Any> = prefs.asMap()
            val preferencesBuilder = PreferenceMapProto.newBuilder()
            for ((key, value) in prefsMap) {
                var value2: PreferenceValueProto? = null
                val nameString = key.name
                val updatedValue = value
                // Type tests run in the order Boolean, Float, Double, Int, Long, String, Set and
                // ByteArray. The boxed types are distinct, so an Int is never stored as a Long or
                // a Double.
                if (updatedValue is Boolean) {
                    val builder = PreferenceValueProto.newBuilder()
                    // copyOnWrite is called before each static setter, so that setter mutates the
                    // builder's own instance.
                    builder.copyOnWrite()
                    PreferenceValueProto.setBoolean(builder.instance as PreferenceValueProto, updatedValue)
                    value2 = builder.build() as PreferenceValueProto
                } else if (updatedValue is Float) {
                    val builder = PreferenceValueProto.newBuilder()
                    builder.copyOnWrite()
                    PreferenceValueProto.setFloat(builder.instance as PreferenceValueProto, updatedValue)
                    value2 = builder.build() as PreferenceValueProto
                } else if (updatedValue is Double) {
                    val builder = PreferenceValueProto.newBuilder()
                    builder.copyOnWrite()
                    PreferenceValueProto.setDouble(builder.instance as PreferenceValueProto, updatedValue)
                    value2 = builder.build() as PreferenceValueProto
                } else if (updatedValue is Int) {
                    val builder = PreferenceValueProto.newBuilder()
                    builder.copyOnWrite()
                    PreferenceValueProto.setInteger(builder.instance as PreferenceValueProto, updatedValue)
                    value2 = builder.build() as PreferenceValueProto
                } else if (updatedValue is Long) {
                    val builder = PreferenceValueProto.newBuilder()
                    builder.copyOnWrite()
                    PreferenceValueProto.setLong(builder.instance as PreferenceValueProto, updatedValue)
                    value2 = builder.build() as PreferenceValueProto
                } else if (updatedValue is String) {
                    val builder = PreferenceValueProto.newBuilder()
                    builder.copyOnWrite()
                    PreferenceValueProto.setString(builder.instance as PreferenceValueProto, updatedValue)
                    value2 = builder.build() as PreferenceValueProto
                } else if (updatedValue is Set<*>) {
                    val stringsBuilder = PreferenceValueProto.newBuilder()
                    val setBuilder = StringSetProto.newBuilder()
                    setBuilder.copyOnWrite()
                    // Set values must hold strings, and the cast here is unchecked.
                    StringSetProto.addAllStrings(setBuilder.instance as StringSetProto, updatedValue as Set<String>)
                    stringsBuilder.copyOnWrite()
                    PreferenceValueProto.setStringSet(
                        stringsBuilder.instance as PreferenceValueProto,
                        setBuilder.build() as StringSetProto
                    )
                    value2 = stringsBuilder.build() as PreferenceValueProto
                } else if (updatedValue is ByteArray) {
                    val builder = PreferenceValueProto.newBuilder()
                    val byteStringBase64 = ProtoBytes.copyFrom(updatedValue, 0, updatedValue.size)
                    builder.copyOnWrite()
                    PreferenceValueProto.setBytes(builder.instance as PreferenceValueProto, byteStringBase64)
                    value2 = builder.build() as PreferenceValueProto
                } else {
                    // An unsupported value type ends the call at that entry after
                    // Logger4.illegalState, so nothing at all reaches the output.
                    Logger4.illegalState("PreferencesSerializer does not support type: " + updatedValue.javaClass.name)
                    return
                }
                preferencesBuilder.copyOnWrite()
                PreferenceMapProto.mutablePreferencesMap(preferencesBuilder.instance as PreferenceMapProto)
                    .put(nameString, value2)
            }
            val protoFinal = preferencesBuilder.build() as PreferenceMapProto
            val size = protoFinal.serializedSize(null)
            val logger: Logger = CodedOutput.logger
            // The output buffer is sized to the message but capped at 4096 bytes. A 10000-byte
            // message uses a 4096-byte buffer, and a 300-byte message uses a 300-byte one.
            val m = if (size > 4096) 4096 else size
            val newOutput = CodedOutput(output, m)
            protoFinal.writeTo(newOutput)
            // Bytes still held in the buffer after writeTo are pushed to the sink, and a position
            // of 0 means nothing is pending.
            if (newOutput.position > 0) {
                newOutput.flush()
            }
        }

        // Piecewise-linear lookup of |c| in the sorted table p0 -> p1, keeping the sign of c
        @JvmStatic
        fun interpolateValue(c: Float, p0: FloatArray, p1: FloatArray): Float {
            // p0 must be sorted ascending for binarySearch, and p1 needs an entry for each index
            // of p0. With an empty p0, the p0.size - 1 access below throws.
            val c2 = kotlin.math.abs(c)
            val signum = kotlin.math.sign(c)
            val binarySearch = java.util.Arrays.binarySearch(p0, c2)

            // On an exact hit with p0 = [1, 2, 4] and p1 = [10, 20, 40], c = -2 returns -20.
            if (binarySearch >= 0) {
                return p1[binarySearch] * signum
            }

            // On a miss, binarySearch returns -(insertion point) - 1, so i is the index of the
            // first larger key and i2 the index of the last smaller one.
            val i = -(binarySearch + 1)
            val i2 = i - 1
            // Above the last key, the curve continues as a straight line through the origin and
            // the last point. With the tables above, c = 8 gives (40 / 4) * 8 = 80, and c already
            // carries its sign here.
            if (i2 >= p0.size - 1) {
                val f = p0[p0.size - 1]
                val f2 = p1[p0.size - 1]
                return if (f == 0f) 0f else (f2 / f) * c
            }

            val f2: Float
            val f3: Float
            val f4: Float
            val f5: Float

            // Below the first key, the segment starts at (0, 0), so c = 0.5 gives 0.5 * 10 = 5.
            if (i2 == -1) {
                f2 = 0f
                f3 = p0[0]
                f4 = 0f
                f5 = p1[0]
            } else {
                f2 = p0[i2]
                f3 = p0[i]
                f4 = p1[i2]
                f5 = p1[i]
            }

            // The fraction along the segment is clamped to 0..1 and is 0 for a zero-length
            // segment. For c = 3, between (2, 20) and (4, 40), the fraction is 0.5, giving 0.5 *
            // 20 + 20 = 30.
            val coerceInRange = kotlin.math.max(0f, kotlin.math.min(1f, if (f2 == f3) 0f else (c2 - f2) / (f3 - f2)))
            return (coerceInRange * (f5 - f4) + f4) * signum
        }

        @JvmStatic
        fun addActionItems(
            wyh: Report?,
            ljh: ActionList,
            isCustomActionAvailable: Boolean
        ) {
            // wyh must not be null, since the !! throws NullPointerException otherwise.
            val eriadviewtypes = wyh!!.linkName
            val von = wyh.permissions

            // Send-as-link is added first whenever it is permitted, independent of the offline
            // checks.
            if (isActionAllowed(von, ActionType.SEND_AS_LINK, true)) {
                val sendaslink = FormRecord(
                    ActionType.SEND_AS_LINK,
                    ActionType.SEND_AS_LINK.toString(),
                    "78900000000106"
                )
                ljh.items.add(sendaslink)
            }

            // Offline actions are considered only when custom actions are available and the report
            // is not itself an offline record.
            if (isCustomActionAvailable && !wyh.isOfflineRecord) {
                var customActionAdded = false
                val offlineStore = AppContext.offlineStore
                if (offlineStore != null) {
                    val offlineEntry = offlineStore.findEntry(wyh.appLinkName(), wyh.appOwnerName(), eriadviewtypes)
                    if (offlineEntry != null) {
                        // isSavedOffline becomes true only when the STATUS column parses to 1.
                        // Text that cannot be parsed is logged and counts as false.
                        val status = offlineStore.readColumn("STATUS", offlineEntry)
                        var isSavedOffline = false
                        try {
                            isSavedOffline = status.toInt() == 1
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        if (isSavedOffline && isActionAllowed(von, ActionType.REMOVE_OFFLINE, true)) {
                            val removefromoffline = FormRecord(
                                ActionType.REMOVE_OFFLINE,
                                ActionType.REMOVE_OFFLINE.toString(),
                                "1234567890"
                            )
                            ljh.items.add(removefromoffline)
                            customActionAdded = true
                        }
                    }
                }
                // Remove-offline and save-offline are exclusive. Once remove is added, the call
                // adds the push action and returns, so save is skipped.
                if (customActionAdded) {
                    addDisablePush(wyh, ljh)
                    return
                }
                if (wyh.canSaveOffline && isActionAllowed(von, ActionType.SAVE_OFFLINE, true)) {
                    val saveoffline = FormRecord(
                        ActionType.SAVE_OFFLINE,
                        ActionType.SAVE_OFFLINE.toString(),
                        "1234567890"
                    )
                    ljh.items.add(saveoffline)
                }
            }
            // Every path ends in addDisablePush, so the push action, when present, is always the
            // last item.
            addDisablePush(wyh, ljh)
        }

        private fun addDisablePush(report: Report, ljh: ActionList) {
            // The action needs three things: push settings not disabled, push enabled on the
            // report, and the DISABLE_PUSH_NOTIFICATION permission.
            var disablePushNotificationEnabled = false
            if (!AppContext.pushSettings.isDisabled()) {

                try {
                    // One specific announcement report never offers the push notification action
                    if ("mobile-users-stats" == report.appInfo.appLinkName &&
                        "sampleowner" == report.appInfo.ownerName &&
                        "Announcement_Report" == report.linkName
                    ) {
                        return
                    }
                    disablePushNotificationEnabled = report.isPushEnabled
                } catch (e: AccessException) {
                    e.printStackTrace()
                }

                if (disablePushNotificationEnabled && isActionAllowed(
                        report.permissions,
                        ActionType.DISABLE_PUSH_NOTIFICATION,
                        true
                    )
                ) {
                    val disablepush = FormRecord(
                        ActionType.DISABLE_PUSH_NOTIFICATION,
                        "Disable push notification",
                        "78900000000105"
                    )
                    ljh.items.add(disablepush)
                }
            }
        }

        @JvmStatic
        fun isActionAllowed(
            von: ActionHandler6?,
            action: ActionType?,
            checksubForm: Boolean
        ): Boolean {

            // Missing permissions or a missing action count as allowed.
            if (von == null || action == null) {
                return true
            }

            return when (action) {
                // checksubForm chooses between two sets of flags for delete and duplicate, and
                // only with it true must hasAccess also hold for delete, duplicate and print.
                ActionType.DELETE -> (if (checksubForm) von.hasAccess && von.canDelete && !von.isLocked else von.canDeleteRecord && !von.isLocked)

                ActionType.DUPLICATE -> (if (checksubForm) von.hasAccess && von.canDuplicate && !von.isLocked else von.canDuplicateRecord && !von.isLocked)

                ActionType.PRINT -> (if (checksubForm) von.hasAccess && von.canPrint else von.canPrint)

                // A locked record blocks edit, delete, duplicate, custom actions, add, bulk edit
                // and import, but not print, export, custom filter or the list controls.
                ActionType.EDIT -> von.canEdit && !von.isLocked

                ActionType.CUSTOM_ACTION -> von.hasAccess && !von.isLocked

                // Search, group, sort and filter each need hasListControls plus their own flag,
                // but not hasAccess.
                ActionType.SEARCH -> von.hasListControls && von.canSearch

                ActionType.GROUP_BY -> von.hasListControls && von.canGroup

                ActionType.SORT -> von.hasListControls && von.canSort

                ActionType.FILTER -> von.hasListControls && von.canFilter

                ActionType.ADD -> von.hasAccess && von.canAdd && !von.isLocked

                ActionType.BULK_EDIT -> von.hasAccess && von.canBulkEdit && !von.isLocked

                ActionType.EXPORT -> von.hasAccess && von.canExport

                ActionType.IMPORT -> von.hasAccess && !von.isLocked

                ActionType.CUSTOM_FILTER -> von.canCustomFilter

                // These menu actions need only hasAccess, and any action not listed in this when
                // is allowed.
                ActionType.ENABLE_PUSH_NOTIFICATION,
                ActionType.DISABLE_PUSH_NOTIFICATION,
                ActionType.SEND_AS_LINK,
                ActionType.SAVE_OFFLINE,
                ActionType.REMOVE_OFFLINE,
                ActionType.GO_OFFLINE,
                ActionType.GO_ONLINE -> von.hasAccess

                else -> true
            }
        }

        @JvmStatic
        fun isActionEnabled(
            von: ActionHandler6?,
            action: ActionType?
        ): Boolean {
            // Same as isActionAllowed with checksubForm fixed to true.
            return isActionAllowed(von, action, true)
        }


        // Helper functions to handle JSON
        @JvmStatic
        fun parseLinkedRecordInfo(recordIdandlinkedViewinfo: String): ActionColorSet? {
            // Only recordId, linkedviewinfo and relatedblockinfo are checked with has. Every other
            // key read below throws JSONException when absent, as does malformed text here.
            val jsonObj = JSONObject(recordIdandlinkedViewinfo)
            val baseRecordId: String
            if (jsonObj.has("recordId")) {
                baseRecordId = jsonObj.getString("recordId")
            } else {
                Logger4.illegalState("Base Record Id not found")
                return null
            }
            if (jsonObj.has("linkedviewinfo")) {
                val basejsobj = jsonObj.getJSONObject("linkedviewinfo")
                val basereferenceLinkView = basejsobj.getString("basefieldlinkname")
                val linklevelCount = basejsobj.getInt("linklevelcount")
                val linkedviewacctualValues = ArrayList<LinkLevel>()
                // Level keys are numbered from 1, with one level for each count above 1. A
                // linklevelcount of 3 reads the _level_1 and _level_2 keys into two LinkLevel
                // entries, and a count below 2 leaves the list empty.
                if (linklevelCount >= 2) {
                    for (i in 2..linklevelCount) {
                        val appLinkName = basejsobj.getString("applinkname_level_" + (i - 1))
                        val viewLinkName = basejsobj.getString("viewlinkname_level_" + (i - 1))
                        val linkingFieldLinkName =
                            basejsobj.getString("linkingfieldlinkname_level_" + (i - 1))
                        val recordId = basejsobj.getString("linkedrecordid_level_" + (i - 1))
                        val linkingFieldls = LinkLevel(
                            Objects.requireNonNull<String>(appLinkName),
                            Objects.requireNonNull<String>(viewLinkName),
                            Objects.requireNonNull<String>(linkingFieldLinkName),
                            Objects.requireNonNull<String>(recordId)
                        )
                        linkedviewacctualValues.add(linkingFieldls)
                    }
                }
                // The related block is optional and may be null on this path.
                val stringPair2 = parseRelatedBlockInfo(jsonObj)
                val destApplinkName = basejsobj.getString("destapplinkname")
                val destViewlinkName = basejsobj.getString("destviewlinkname")
                val destRecordId = basejsobj.getString("destrecordid")
                val destinationTriple = StringTriple(
                    0,
                    Objects.requireNonNull<String>(destApplinkName),
                    Objects.requireNonNull<String>(destViewlinkName),
                    Objects.requireNonNull<String>(destRecordId)
                )

                // The slot order is what resolveLinkedView and resolveLinkedRecord read back:
                // first the base field, second the record id, third the levels, fourth the related
                // block and fifth the destination.
                return ActionColorSet(
                    basereferenceLinkView,
                    baseRecordId,
                    linkedviewacctualValues,
                    stringPair2,
                    destinationTriple,
                    10
                )
            }
            // Without linkedviewinfo, a result is built only when related block info exists, and
            // otherwise the call returns null.
            val stringPair2 = parseRelatedBlockInfo(jsonObj) ?: return null
            return ActionColorSet(
                null,
                baseRecordId,
                null,
                stringPair2,
                null,
                10
            )
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseRelatedBlockInfo(jsonObj: JSONObject): RelatedDatablockInfo? {
            // When relatedblockinfo is present, the top-level relatedViewId and blockidentifier
            // become mandatory. The top-level blockidentifier and the nested one go to separate
            // constructor slots.
            if (jsonObj.has("relatedblockinfo")) {
                val relatedViewId = jsonObj.getString("relatedViewId")
                val blockIdentifier = jsonObj.getString("blockidentifier")
                val relatedblockinfo = jsonObj.getJSONObject("relatedblockinfo")
                return RelatedDatablockInfo(Objects.requireNonNull<String>(relatedblockinfo.getString("relatedrecordid"))
                    , Objects.requireNonNull<String>(blockIdentifier)
                    , Objects.requireNonNull<String>(relatedblockinfo.getString("blockidentifier"))
                    , Objects.requireNonNull<String>(relatedViewId))
            }
            return null
        }


        @JvmStatic
        fun addRecordIdToJson(wyhi: Report, recordId: String): String? {
            val userManager = AppContext.resolveRecordKey(wyhi)
            val appHelper = AppContext.instance
            val recordOptions = ApiCalls.buildRecordOptions(wyhi, recordId)
            // An empty options object yields null instead of a JSON string.
            if (recordOptions.length() == 0) {
                return null
            }
            // The key resolved for the report replaces the passed id whenever it holds a value.
            val recordIdToUse = if (userManager.value == null) recordId else userManager.value as String?
            recordOptions.put("recordId", recordIdToUse)
            // FormQuery reports also get the top-level keys that parseRelatedBlockInfo reads.
            // org.json removes a key when put is given null, so a missing related block leaves
            // those keys out.
            if (wyhi is FormQuery) {
                recordOptions.put("relatedViewId", wyhi.relatedBlock?.viewId)
                recordOptions.put("blockidentifier", wyhi.relatedBlock?.blockIdentifier)
            }
            return recordOptions.toString()
        }

        @JvmStatic
        fun resolveLinkedView(wyh: Report, recordIdandlinkedViewinfo: String?): Report? {
            var wyhi = wyh
            // A null description, or one that parses to null, returns the given report unchanged.
            if (recordIdandlinkedViewinfo == null) {
                return wyhi
            }
            val linkParams = parseLinkedRecordInfo(recordIdandlinkedViewinfo)
            if (linkParams == null) {
                return wyhi
            }
            var recordId: String? = linkParams.second as String?
            val baseFieldLink = linkParams.first as String?
            if (baseFieldLink != null) {
                // The walk starts at the base field and follows each level's linked report. A
                // field without a linked report makes the whole result null.
                var currentql: Field2 = wyhi.lookupField(baseFieldLink)
                val value = linkParams.third as List<LinkLevel>?
                if (value != null && value.isNotEmpty()) {
                    for (nestedLinkingField in value) {
                        val linkedReport = currentql.linkedReport ?: return null
                        currentql = linkedReport.lookupField(nestedLinkingField.linkingFieldLinkName)
                        // After the loop, wyhi and recordId hold the last level reached.
                        recordId = nestedLinkingField.recordId
                        wyhi = linkedReport
                    }
                }
                val destLink = linkParams.fifth as StringTriple?
                if (destLink != null) {
                    val targetId = destLink.third
                    val destReport = currentql.linkedReport
                    // The destination replaces the result only when the final field's linked
                    // report matches the destination app and view and already finds the target
                    // record. Otherwise, the last level stays the result.
                    if (destReport != null && destReport.appLinkName() == destLink.first && StringUtils3.areEqual(
                            destReport.linkName,
                            destLink.second
                        ) && destReport.findRecord(targetId) != null
                    ) {
                        wyhi = destReport
                        recordId = targetId
                    }
                }
            }

            // A described related block is opened on whichever report and record the walk ended
            // at.
            val relatedLink = linkParams.fourth as RelatedDatablockInfo?
            return if (relatedLink != null) {
                wyhi.openRelatedBlock(relatedLink.blockIdentifier, recordId)
            } else {
                wyhi
            }
        }
    }

    suspend fun fetchAppProfiles(appName: String, adminAppLink: String): Any? {
        // The URL is built from the base URL, /api/v2/, appName, a slash, adminAppLink and
        // /profiles.
        val url = UrlJoiner.join(ApiUrls.baseUrl(), "/api/v2/", appName, "/", adminAppLink).append("/profiles")
        val request = ApiRequest(
            url.toString(),
            ApiUrls.authHeaders(false, false),
            null,
            null
        )
        val response = ApiCaller.execute(request, "Get App Profiles") as String
        // The response text goes to an ApiResponseParser2 built with 1. fetchAppRoles differs only
        // in the /roles path, the request label and the argument 2.
        val parser: ResponseParser = ApiResponseParser2(1)
        return parser.parse(response)
    }

    suspend fun fetchAppRoles(appName: String, adminAppLink: String): Any? {
        val url = UrlJoiner.join(ApiUrls.baseUrl(), "/api/v2/", appName, "/", adminAppLink).append("/roles")
        val request = ApiRequest(
            url.toString(),
            ApiUrls.authHeaders(false, false),
            null,
            null
        )
        val response = ApiCaller.execute(request, "Get App Roles") as String
        val parser: ResponseParser = ApiResponseParser2(2)
        return parser.parse(response)
    }

    suspend fun resolveLinkedRecord(start: ViewComponent?, linkedViewinfo: ActionColorSet?): Report? {
        val api = ApiCalls.instance
        // The base report is fetched first and returned as is when there is no link info.
        val cid = api.fetchReport(true, start, -1) as Report?
        if (linkedViewinfo == null) {
            return cid
        }
        val linkedinfo = linkedViewinfo.third as List<LinkLevel>?
        var recordId: String? = linkedViewinfo.second as String?
        val destinationElement = linkedViewinfo.fifth as StringTriple?
        var nextcid: Report? = cid
        // The fetched chain is built only when a destination exists, and unlike resolveLinkedView
        // it fetches each report rather than reading one already linked.
        if (destinationElement != null) {
            val basereferenceviewName = linkedViewinfo.first as String
            // The base report must not be null here, since the !! throws otherwise.
            var field = cid!!.lookupField(basereferenceviewName)
            if (linkedinfo != null) {
                for (linkedViewInfo in linkedinfo) {
                    // Each field gets the previous level's record id before its linked report is
                    // fetched. The fetched report is then tied back to the field both ways,
                    // through linkedReport and sourceField.
                    field.linkedRecordId = recordId
                    val linkedReport = api.fetchLinkedReport(
                        cid.appInfo, linkedViewInfo.appLinkName, linkedViewInfo.viewLinkName, -1L,
                        linkedViewInfo.recordId, false, true, cid, false, field
                    ) as Report
                    field.linkedReport = linkedReport
                    linkedReport.sourceField = field
                    field = linkedReport.lookupField(linkedViewInfo.linkingFieldLinkName)
                    recordId = linkedViewInfo.recordId
                }
            }
            field.linkedRecordId = recordId
            val destinationReport = api.fetchLinkedReport(
                cid.appInfo, destinationElement.first, destinationElement.second, -1L,
                destinationElement.third, false, true, cid, false, field
            ) as Report
            field.linkedReport = destinationReport
            destinationReport.sourceField = field
            nextcid = destinationReport
            recordId = destinationElement.third
        }
        val relatedView = linkedViewinfo.fourth as RelatedDatablockInfo? ?: return nextcid
        // The related block whose recordKey equals relatedRecordId is loaded with the record id
        // the chain ended at. If no block matches, the cast of null to RelatedBlock throws.
        val relatedBlock = nextcid!!.relatedBlocks
            .firstOrNull { StringUtils3.areEqual((it as RelatedBlock).recordKey, relatedView.relatedRecordId) } as RelatedBlock
        return nextcid.loadRelatedBlock(relatedBlock, recordId, true) as Report?
    }

    fun getVisibleRect(viewB: View, rectB: Rect) {
        // Sets the rect to the whole display, from (0, 0) to the screen width and height, whatever
        // the view's own position.
        val displayMetrics: DisplayMetrics = viewB.resources.displayMetrics
        rectB[0, 0, displayMetrics.widthPixels] = displayMetrics.heightPixels
    }

    fun onRangeChanged(source: RangeSource, start: Int, end: Int) {
    }

    /**
     * Drawing is never vetoed.
     */
    override fun shouldDraw(canvas: Canvas): Boolean = true

    /**
     * Each named component is rebuilt around a TaggedFactory that wraps its name and the original
     * component, and unnamed components pass through unchanged. The output therefore matches the
     * registrar's order and length.
     */
    override fun processRegistrar(registrar: ComponentRegistrar): List<Any?> {
        val list = ArrayList<Any?>()
        for (item in registrar.components) {
            var component = item
            val name = component.name
            if (name != null) {
                val factory = TaggedFactory(6, name, component)
                component = RegisteredComponent(
                    name,
                    component.providedTypes,
                    component.dependencies,
                    component.instantiation,
                    component.kind,
                    factory,
                    component.publishedEvents
                )
            }
            list.add(component)
        }
        return list
    }

    /**
     * The disk store keeps nothing, because put and clear do nothing and get always returns null.
     * Every lookup therefore misses.
     */
    override fun put(key: CacheKey, writer: CacheWriter) {
    }

    override fun clear() {
    }

    override fun convert(source: Any?): Any? {
        // Reads the whole body as text and parses it as a Short. Text that is not numeric or out
        // of range, such as 40000, throws NumberFormatException.
        return java.lang.Short.valueOf((source as ResponseBody).string())
    }

    override fun create(jg: Context2): Any {
        // The context must be an ActionColorSet. It resolves the Executor registered under the
        // BackgroundQualifier key, which is then wrapped by DispatcherFactory.from.
        val nev = jg as ActionColorSet
        return DispatcherFactory.from(nev.resolve(ClassPairKey(BackgroundQualifier::class.java, Executor::class.java)) as Executor)
    }

    override fun get(key: CacheKey): File? = null

    override fun destroy() {
    }

    /**
     * Both chained-option calls return this same instance, and the enabled flag is not used.
     */
    override fun withEnabled(enabled: Boolean): ChainedOption = this

    override fun unwrap(): ChainedOption = this

    override fun reset() {
    }

    override fun install(loader: ClassLoader, file: File, outputFile: File, enabled: Boolean): Boolean {
        // Delegates to ClassLoaderPatcher.patch with a new ElementFactory and the string path,
        // returning its result unchanged.
        return ClassLoaderPatcher.patch(loader, file, outputFile, enabled, ElementFactory(), "path", TaggedFunction(27))
    }

    override fun collectLibraries(loader: ClassLoader, set: HashSet<*>) {
        // Collects the loader's paths into the given set through LoaderHelper.addPaths.
        LoaderHelper.addPaths(loader, set, TaggedConsumer(27))
    }

    /**
     * Always reports mode 2.
     */
    override fun getMode(): Int = 2

    override fun encode(t: Any?, file: File, gqb: KeyedOptions): Boolean {
        // Writes the buffer to the file and returns true on success. An IOException becomes false,
        // while other exceptions, such as a failed cast, propagate.
        return try {
            ByteBufferFiles.writeTo(t as ByteBuffer?, file)
            true
        } catch (e: IOException) {
            false
        }
    }

}
