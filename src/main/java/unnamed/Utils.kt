package unnamed

import android.content.res.XmlResourceParser
import android.os.Build
import android.os.Bundle

import java.io.ByteArrayInputStream
import java.util.ArrayList
import java.util.Objects
import java.util.SortedSet
import java.util.regex.Pattern

import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import javax.xml.xpath.XPathConstants
import javax.xml.xpath.XPathFactory

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.floor

import org.w3c.dom.NodeList
import org.xmlpull.v1.XmlPullParser

/**
 * Identity short-circuits and a non-Set is unequal. Otherwise sizes must match and containsAll
 * must hold, and a NullPointerException or ClassCastException from containsAll counts as unequal
 * instead of propagating.
 */
internal fun setEquals(x: Set<*>, `object`: Any?): Boolean {
  
  return if (x === `object`) 
    true 
  else if (`object` !is Set<*>) 
    false 
  else try {
    x.size == `object`.size && x.containsAll(`object`)
  } catch (e1: NullPointerException) {
      false
    } catch (e2: ClassCastException) {
      false
    }
}

/**
 * The sorted case is checked first so a sorted source stays ordered. The backing set is cast to
 * SortedSet, so a filtered sorted set must wrap a sorted set.
 */
internal fun Set<*>.withFilter(extraFilter: SetFilter): FilteredSet<*> {
  return when {
    this is SortedSet<*> -> when {
      this is FilteredSet<*> -> {
        val filter = CompositeFilter(listOf(this.predicate, extraFilter))
        FilteredSortedSet(this.unfiltered as SortedSet<*>, filter)
      }
      else -> FilteredSortedSet(this, extraFilter)
    }
    this is FilteredSet<*> -> {
      val filter = CompositeFilter(listOf(this.predicate, extraFilter))
      FilteredSet(this.unfiltered, filter)
    }
    else -> FilteredSet(this, extraFilter)
  }// an already filtered set is rewrapped around its backing set with both filters combined
}

/**
 * Walks from time 0 to maxTimestamp in segments ending at each nextChangeTime, divides each
 * segment's length by rateAt at its start, sums and floors. Example: maxTimestamp 100, change at
 * 40, rates 1 then 2 gives 40/1 + 60/2 = 70. A maxTimestamp of 0 or less returns 0.
 */
fun Counter6.computeAverageDuration(maxTimestamp: Long): Long {
  var totalDuration = 0.0
  var nextTimestamp = 0L
  while (nextTimestamp < maxTimestamp) {
    val windowIndex = this.nextChangeTime(nextTimestamp)
    // -9223372036854775807 marks an unset time
    val nextWindowPositionUs = if (windowIndex != -9223372036854775807L) windowIndex else Long.MAX_VALUE
    // The next change must lie strictly after the current time, otherwise the loop would never
    // advance.
    ColorUtils3.checkState(nextWindowPositionUs > nextTimestamp)

    totalDuration += (minOf(nextWindowPositionUs, maxTimestamp) - nextTimestamp).toDouble() / this.rateAt(nextTimestamp)
    nextTimestamp = nextWindowPositionUs
  }

  return floor(totalDuration).toLong()
}

/**
 * An Int cannot be null, so two sentinel defaults are used. Only an absent key returns both
 * defaults, while a stored Int.MIN_VALUE still reads back as MIN_VALUE the second time and is
 * accepted.
 */
internal fun getRequiredInt(key: String, bundle: Bundle): Int {
    val value = bundle.getInt(key, Int.MIN_VALUE)
    if (value == Int.MIN_VALUE && bundle.getInt(key, Int.MAX_VALUE) == Int.MAX_VALUE) {
      AccountLookup.missingKey(key)
    }
  
    return value
}
    
/**
 * Converts the position to time, finds the next change after it, and converts that back to units.
 * It returns -1 when no change follows.
 */
fun Counter6.getSeekPositionUs(windowIndex: Int, positionUs: Long): Long {
    ColorUtils3.checkArgument(positionUs >= 0)
    ColorUtils3.checkArgument(windowIndex > 0)
    val nextWindowPositionUs = this.nextChangeTime(LogTags.unitsToTime(windowIndex, positionUs))
    // -9223372036854775807 marks an unset time
    return if (nextWindowPositionUs == -9223372036854775807L) -1 else LogTags.timeToUnits(windowIndex, nextWindowPositionUs)
  }

internal fun getRequiredBundle(key: String, bundle: Bundle): Bundle {
    val value = bundle.getBundle(key)
    // value is returned as non-null after this check, so missingKey cannot return normally.
    if (value == null) {
      AccountLookup.missingKey(key)
    }
  
    return value
  }

internal fun getRequiredParcelableArrayList(key: String, bundle: Bundle): ArrayList<*> {
  val c = Bundle::class.java
  val value =
    if (Build.VERSION.SDK_INT >= 34) {
      PlatformCompat.getParcelableArrayList(bundle, key, c)
    } else {
      bundle.getParcelableArrayList<Bundle>(key)
    }
  if (value == null) {
    AccountLookup.missingKey(key)
  }

  return value
}

internal fun getRequiredString(key: String, bundle: Bundle): String {
  val value = bundle.getString(key)
  if (value == null) {
    AccountLookup.missingKey(key)
  }

  return value
}

internal fun getRequiredStringArray(key: String, bundle: Bundle): Array<String> {
  val value = bundle.getStringArray(key)
  if (value == null) {
    AccountLookup.missingKey(key)
  }

  return value
}

/**
 * Sums element hashes, with null counting as 0 and Int overflow wrapping. For example, {1, 2}
 * hashes to 3.
 */
internal fun setHashCode(set: Set<*>): Int {
  var hashCode = 0
  for (element in set) {
    // the double inversion leaves the sum unchanged
    hashCode = (hashCode + (element?.hashCode() ?: 0)).inv().inv()
  }
  return hashCode
}

fun Composer.emitIfActive(value: Int) {
  // Nothing is queued unless the composer is inserting.
  if ((this as ComposerImpl).inserting) {
    applyChange(ComposeNodeSetters.intSetter, value)
  }
}

fun <T> Set<T>.pairSets(other: ImmutableSet<T>): SetPair {
  ColorUtils3.checkNotNull(this, "set1")
  ColorUtils3.checkNotNull(other, "set2")
  return SetPair(this, other, 0)
}

internal fun getContainsNullValue(key: String, bundle: Bundle): Boolean {
  // Separates a key mapped to null from an absent key, since get returns null for both.
  return bundle.containsKey(key) && bundle.get(key) == null
}

/**
 * Major, minor and patch are all required, with an optional suffix after "-". "1.2.3-beta" gives
 * suffix "beta" and 1, 2, 3, while "1.2" gives null and a missing suffix becomes "". A number too
 * large for Int makes toInt throw.
 */
fun String?.parseVersion(): ParsedVersion? {
  return if (this == null || StringUtils.isBlank(this)) {
    null
  } else {
    val pattern = "(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?"
    val matcher = Pattern.compile(pattern).matcher(this)
    if (matcher.matches()) {
      matcher
        .group(1)
        ?.let { major ->
          matcher.group(2)?.let { minor ->
            matcher.group(3)?.let { patch ->
              ParsedVersion(
                matcher.group(4)?.let { Objects.requireNonNull(it) } ?: "",
                major.toInt(),
                minor.toInt(),
                patch.toInt()
              )
            }
          }
        }
    } else null
  }
}

fun String.parseXmlWithoutWhitespace() = DocumentBuilderFactory.newInstance()
  .apply {
    // Whitespace-only text nodes are also removed by the XPath pass below.
    isIgnoringElementContentWhitespace = true
    // external entities stay unresolved wherever the parser lets them be turned off
    try {
      setFeature("http://xml.org/sax/features/external-general-entities", false)
    } catch (e: ParserConfigurationException) {
      // the parser does not support this feature
    }
    try {
      setFeature("http://xml.org/sax/features/external-parameter-entities", false)
    } catch (e: ParserConfigurationException) {
      // the parser does not support this feature
    }
  }
  .newDocumentBuilder()
  .parse(ByteArrayInputStream(Objects.requireNonNull(toByteArray())))
  .also {
    XPathFactory.newInstance().newXPath()
      .compile("//text()[normalize-space(.) = '']")
      .evaluate(it, XPathConstants.NODESET)
      .let { it as NodeList }
      .apply {
        for (index in 0 until length) {
          // Each whitespace-only text node is detached from its parent.
          item(index).parentNode.removeChild(item(index))
        }
      }
  }

internal fun SqlConnection.readTableSchema(tableName: String): TableInfo {
  val columns = prepare("PRAGMA table_info(`$tableName`)").use {
    if (!it.step()) {
      emptyMap<String, ColumnInfo>()
    } else {
      val nameIndex = StatementColumns.columnIndexOf(it, "name")
      val typeIndex = StatementColumns.columnIndexOf(it, "type")
      val notNullIndex = StatementColumns.columnIndexOf(it, "notnull")
      val pkIndex = StatementColumns.columnIndexOf(it, "pk")
      val defaultValueIndex = StatementColumns.columnIndexOf(it, "dflt_value")
      val columnMap = BackingMap<String, ColumnInfo>()
      do {
        val name = it.getText(nameIndex)
        val type = it.getText(typeIndex)
        val notNull = it.getLong(notNullIndex) != 0L
        val primaryKeyPosition = it.getLong(pkIndex).toInt()
        val defaultValue = if (it.isNull(defaultValueIndex)) {
          null
        } else {
          it.getText(defaultValueIndex)
        }
        // A primary key position of 0 means the column is not part of the primary key, and
        // composite keys count from 1.
        columnMap.put(name, ColumnInfo(primaryKeyPosition, 2, name, type, defaultValue, notNull))
      } while (it.step())
      columnMap.build()
    }
  }
  val foreignKeys = prepare("PRAGMA foreign_key_list(`$tableName`)").use {
    val idIndex = StatementColumns.columnIndexOf(it, "id")
    val seqIndex = StatementColumns.columnIndexOf(it, "seq")
    val tableIndex = StatementColumns.columnIndexOf(it, "table")
    val onDeleteIndex = StatementColumns.columnIndexOf(it, "on_delete")
    val onUpdateIndex = StatementColumns.columnIndexOf(it, "on_update")
    val columnMappings = DiagnosticLogs.readForeignKeyColumns(it)
    // All mappings were read above, so the statement is rewound before the rows are scanned again
    // for each key.
    it.reset()
    val keys = IntSetWrapper()
    while (it.step()) {
      // only the first row of each foreign key describes it
      if (it.getLong(seqIndex) != 0L) {
        continue
      }
      val id = it.getLong(idIndex).toInt()
      val columnNames = ArrayList<String>()
      val referenceColumnNames = ArrayList<String>()
      // Mappings sharing the key's id supply the local and referenced column lists in matching
      // order.
      for (mapping in columnMappings.filter { mapping -> mapping.id == id }) {
        columnNames.add(mapping.fromColumn)
        referenceColumnNames.add(mapping.toColumn)
      }
      keys.add(
        ForeignKeyInfo(
          it.getText(tableIndex),
          it.getText(onDeleteIndex),
          it.getText(onUpdateIndex),
          columnNames,
          referenceColumnNames
        )
      )
    }
    AccountLookup.build(keys)
  }
  val indices = prepare("PRAGMA index_list(`$tableName`)").use {
    val nameIndex = StatementColumns.columnIndexOf(it, "name")
    val originIndex = StatementColumns.columnIndexOf(it, "origin")
    val uniqueIndex = StatementColumns.columnIndexOf(it, "unique")
    // If any expected column is missing from the index list, indices are reported as null.
    if (nameIndex == -1 ||
      originIndex == -1 ||
      uniqueIndex == -1) {
      null
    } else {
      val indices = IntSetWrapper()
      while (it.step()) {
        // Only indexes with origin "c", created by CREATE INDEX, are collected. Indexes from
        // UNIQUE or primary key constraints are skipped.
        if ("c" == it.getText(originIndex)) {
          val index =
            DiagnosticLogs.readIndex(
              this,
              it.getText(nameIndex),
              it.getLong(uniqueIndex) == 1L
            )
          if (index == null) {
            // One unreadable index discards every index collected so far, so the whole result
            // becomes null.
            return@use null
          }
          indices.add(index)
        }
      }
      AccountLookup.build(indices)
    }
  }
  return TableInfo(tableName, columns, foreignKeys, indices)
}

fun Composer.emitUnit() {
  (this as ComposerImpl).applyChange(ApplyLambda(13), Unit)
}

fun <T> Composer.emitIfChanged(value: T, block: TwoArgFunction) {
  val morph = (this as ComposerImpl)
  // The new value is stored before the change is queued, so the same value is not applied again on
  // a later call. During insertion the change is always applied.
  if (morph.inserting || morph.rememberedValue() != value) {
    morph.updateRememberedValue(value)
    morph.applyChange(block, value)
  }
}

fun TimeoutCoroutine<*>.runWithTimeout(
  block: TwoArgFunction
): Any? {
  // The timeout is scheduled through the Delay of the caller's context, and the handle is disposed
  // once this coroutine completes.
  val event = JoinedDataManager.delayOf(continuation.context).scheduleTimeout(timeMillis, this, ownContext)
  JobHandlers.invokeOnCompletion(this, true, DisposingObserver(event))
  // The block starts undispatched, in the current thread, inside the timeout coroutine.
  return CoroutineStarters.startUndispatched(this, false, this, block)
}

fun <T> Composer.emitDistinct(key: T, block: TwoArgFunction) {
  // The inserting state is captured first. Unlike emitIfChanged, while inserting the value is
  // remembered but no change is queued.
  val updated = (this as ComposerImpl).inserting
  if (this.inserting || this.rememberedValue() != key) {
    this.updateRememberedValue(key)
    if (updated) {
      return
    }
    applyChange(block, key)
  }
}

suspend fun withTimeoutSeconds(
  timeSeconds: Long,
  block: TwoArgFunction
) = withTimeoutMillis(JoinedDataManager.toMillis(timeSeconds), block)

suspend fun withTimeoutMillis(
  timeMillis: Long,
  block: TwoArgFunction
): Any? {
  // A non-positive timeout returns null without running the block.
  if (timeMillis <= 0) return null
  // This holds the timeout coroutine so the catch can tell its own timeout apart from others.
  val coroutine = ResultHolder2(0)
  return try {
    suspendCoroutineUninterceptedOrReturn<Any?> { uCont ->
      TimeoutCoroutine(timeMillis, uCont).also { coroutine.value = it }.runWithTimeout(block)
    }
  } catch (e: TimeoutCancellationException) {
    // Only the timeout raised by this call's own coroutine is swallowed (compared by identity);
    // any other one is rethrown.
    if (e.coroutine !== coroutine.value) throw e
    null
  }
}

fun XmlResourceParser.getAttributeValue(name: String): String? =
  (0 until attributeCount).firstNotNullOfOrNull {
    if (getAttributeName(it) == name) {
      getAttributeValue(it)
    } else {
      null
    }
  }

fun XmlResourceParser.skipSubtree() {
  // The parser must be on a START_TAG. The count tracks nesting depth and stops after the matching
  // END_TAG.
  var tagCount = 1

  while (tagCount != 0) {
    when (next()) {
      XmlPullParser.START_TAG -> tagCount++

      XmlPullParser.END_TAG -> tagCount--
    }
  }
}
