/*
 * Keeps eight untyped slots whose meaning depends on the constructor that filled them, and each
 * method casts them back to the type it expects. In parser mode, parseRules feeds every character
 * and its successor to processChar, a state machine that moves from selector text to property
 * names, values and bracketed values, detours through comments, and appends a RuleSet when a '}'
 * closes a rule. In camera mode, setCameraX stores the runtime, getCameraInfo caches info objects,
 * bindToLifecycleInternal creates or reuses lifecycle cameras and records their keys, and
 * unbindAll hands those keys back to the store. In list mode, setupAdapter attaches a
 * RecordListAdapter that refreshAdapter later updates.
 */
package unnamed

import android.content.Context
import android.os.Trace
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.zcmodelsession.android.zccomp.ZCComponentBasedUIContainerFragment
import java.util.Collections
import java.util.Objects

/**
 * A method reading a slot filled with another type fails at its cast, e.g. unbindAll on a parser
 * instance, where declarations is an ArrayList, throws ClassCastException, so one instance serves
 * one mode.
 */
class AddressParts
{
    constructor()

    // 6: camera provider state, 8: UI state holders, anything else: CSS parser state
    constructor(mode: Int) {
		when (mode) {
			6 -> {
				// A plain object used as the monitor for the synchronized blocks in getCameraInfo
				// and setCameraX; previousChar becomes the camera-info cache and
				// stateBeforeComment the set of bound lifecycle/camera keys.
				selector = Any()
				this.propertyValue = CameraProviderDefaults.INITIAL
				previousChar = HashMap<Any?, Any?>()
				stateBeforeComment = HashSet<Any?>()
			}
			8 -> {
				selector = StateFactory.create(false)
				propertyName = FloatState(1.0f)
				this.propertyValue = StateFactory.create(false)
				selectors = FloatState(1.0f)
				declarations = StateFactory.create(false)
				parseState = StateFactory.create(PackedSize(PackedSize.DEFAULT))
				previousChar = StateFactory.create(false)
				stateBeforeComment = StateFactory.create(ColorValue(ColorValue.DEFAULT))
			}
			else -> {
				// lineNumber lives in the companion object, so this resets the counter shared by
				// every instance.
				lineNumber = 1

				// Text slots start empty because processChar appends to them through casts to
				// String, which fail on null.
				selector = ""
				propertyName = ""
				this.propertyValue = ""
				declarations = arrayListOf<NameValuePair>()
				parseState = ParserState.INSIDE_SELECTOR
				previousChar = null
				stateBeforeComment = null
				selectors = arrayListOf<String>()
			}
		}
	}

    // previousChar takes the fragment's context, falling back to the activity when the fragment
    // has none; stateBeforeComment stays null until setupAdapter fills it.
    constructor( activity: ZCBaseActivity,
                 fragment: ZCComponentBasedUIContainerFragment,
                 lifecycleOwner: LifecycleHost,
                 recyclerView: CustomRecyclerView,
                 viewModel: ListViewModel,
                 config: ListDisplayConfig) {
            selector = activity
            propertyName = fragment
            this.propertyValue = lifecycleOwner
            selectors = recyclerView
            declarations = viewModel
            parseState = config

            previousChar = fragment.context ?: activity
            // A missing manager, or one not derived from LinearLayoutManager, is replaced;
            // subclasses such as GridLayoutManager are kept.
            if (recyclerView.layoutManager !is LinearLayoutManager) recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    }

    constructor(selector: Any?,
                propertyName: Any?,
                propertyValue: Any?,
                selectors: Any?,
                declarations: Any?,
                parseState: Any?,
                previousChar: Any?,
                stateBeforeComment: Any?) {
            this.selector = selector
            this.propertyName = propertyName
            this.propertyValue = propertyValue
            this.selectors = selectors
            this.declarations = declarations
            this.parseState = parseState
            this.previousChar = previousChar
            this.stateBeforeComment = stateBeforeComment
    }

	@JvmField
	var selector: Any? = null
	@JvmField
	var propertyName: Any? = null
	@JvmField
	var propertyValue: Any? = null
	@JvmField
	var selectors: Any? = null
	@JvmField
	var declarations: Any? = null
	@JvmField
	var parseState: Any? = null
	@JvmField
	var previousChar: Any? = null
	// In css comments don't neccessary start with a new line or
	// other comments:
	//
	// CSS:  foo:bar; /* one comment */ baz:bang; /* another comment and some tailing spaces  */ width: 100%;
	//
	@JvmField
	var stateBeforeComment: Any? = null



	// Must run on the main thread. Mode 0 sets concurrent mode off and leaves every camera's
	// single-camera flag unchanged, then all keys recorded by bindToLifecycleInternal go to the
	// store for unbinding.
	fun unbindAll() {
		Trace.beginSection(TraceUtils.sectionName("CX:unbindAll"))
		try {
			ThreadChecks.checkMainThread()
			setCameraOperatingMode(this, 0)
			val store = declarations as LifecycleCameraStore
			store.unbindCameras(stateBeforeComment as HashSet<*>)
		} finally {
			Trace.endSection()
		}
	}


	companion object {
		@JvmField
		var lineNumber = 1

		@JvmStatic
		fun getCameraConfig(provider: AddressParts, selection: CameraSelection): CameraConfig {
			for (cameraFilter in selection.filters) {
				cameraFilter as CameraFilterEntry
				val key = CameraFilterEntry.DEFAULT_KEY
				if (!Checks.areEqual(key, key)) {
					synchronized(ConfigProviderRegistry.LOCK) {
						ConfigProviderRegistry.PROVIDERS.get(key) as ConfigProvider?
					}
					provider.parseState as Context
				}
			}
			return CameraConfigs.DEFAULT
		}

		@JvmStatic
		fun setCameraOperatingMode(provider: AddressParts, mode: Int) {
			val cameraRuntime = provider.selectors as CameraRuntime?
			if (cameraRuntime != null) {
				val components = cameraRuntime.components
				if (components != null) {
					val coordinator = components.coordinator as CameraCoordinatorState
					val registry = synchronized(coordinator.lock) {
						coordinator.operatingMode = mode
						coordinator.cameraRegistry
					}
					if (registry != null) {
						coordinator.concurrentMode = mode == 2
						for (camera in registry.getCameras()) {
							val internalHandle = camera as? CameraInternalHandle
							if (internalHandle != null) {
								when (mode) {
									1 -> {
										val controller = internalHandle.controller
										synchronized(controller.lock) {
											controller.singleCameraMode = true
										}
									}
									2 -> {
										val controller = internalHandle.controller
										synchronized(controller.lock) {
											controller.singleCameraMode = false
										}
									}
								}
							}
						}
					}
					return
				}
				Failures.throwIllegalState("CameraX not initialized yet.")
			}
		}

		@JvmStatic
		fun bindToLifecycleInternal(
			provider: AddressParts,
			lifecycleOwner: LifecycleHost,
			selection: CameraSelection,
			useCases: UseCaseBundle
		): BoundCamera? {
			val layoutSettings = LayoutSettings.DEFAULT
			Trace.beginSection(TraceUtils.sectionName("CX:bindToLifecycle-internal"))
			var systemCamera: BoundCamera?
			try {
				ThreadChecks.checkMainThread()
				val runtime = provider.selectors as CameraRuntime
				val photoCamera = selection.select(runtime.cameraRepository.getCameraSet())
				photoCamera.setSelected(true)
				val cameraInfo = provider.getCameraInfo(selection)
				val cameraKey = CameraIdentifiers.fromCameraInfo(cameraInfo, null)
				val store = provider.declarations as LifecycleCameraStore
				systemCamera = synchronized(store.lock) {
					// The owner enters the key only through System.identityHashCode, so two
					// distinct owners that are equal by equals() still get separate cameras.
					val key = LifecycleCameraKey(System.identityHashCode(lifecycleOwner), cameraKey)
					var cached = store.cameras.get(key) as BoundCamera?
					if (cached != null) {
						val cameraAdapter = cached.adapter
						// Drop the cached camera if one of its cameras has been removed
						val removed = if (!cameraAdapter.primaryCamera.camera.isRemoved()) {
							val secondaryCamera = cameraAdapter.secondaryCamera
							secondaryCamera != null && secondaryCamera.camera.isRemoved()
						} else {
							true
						}
						if (removed) {
							store.removeCamera(cached)
							cached = null
						}
					}
					cached
				}
				// A use case may only be bound to one lifecycle
				val store2 = provider.declarations as LifecycleCameraStore
				val boundCameras = synchronized(store2.lock) {
					Collections.unmodifiableCollection(store2.cameras.values)
				}
				for (useCase in useCases.useCaseList as List<CameraUseCase>) {
					for (lifecycleCamera in boundCameras) {
						val camera = lifecycleCamera as BoundCamera
						val contains = synchronized(camera.lock) {
							(camera.adapter.getUseCases() as ArrayList<*>).contains(useCase)
						}
						// Passing a use case again with the same owner is allowed; only a preview
						// bound under owner A and passed with owner B throws.
						if (contains &&
							!Checks.areEqual(camera.getLifecycleOwner(), lifecycleOwner)) {
							throw IllegalStateException(
								String.format("Use case %s already bound to a different lifecycle.", useCase)
							)
						}
					}
				}


				if (systemCamera == null) {
					val store3 = provider.declarations as LifecycleCameraStore
					val runtime2 = provider.selectors as CameraRuntime
					val services = runtime2.services ?: throw IllegalStateException("CameraX not initialized yet.")
					val cameraAdapter = UseCaseAdapter(photoCamera, null, cameraInfo, null,
						layoutSettings, layoutSettings, services.coordinator as CameraCoordinatorState,
						services.surfaceManager as SurfaceManager,
						services.configFactory as UseCaseConfigFactory
					)
					val runtime3 = provider.selectors as CameraRuntime
					systemCamera = store3.createCamera(lifecycleOwner, cameraAdapter, runtime3.providerConfig.value as CameraProviderConfig?)
				}

				// Bind if there are use cases to bind
				if (!(useCases.useCaseList as List<*>).isEmpty()) {
					val store4 = provider.declarations as LifecycleCameraStore
					val runtime4 = provider.selectors as CameraRuntime
					val components = runtime4.components ?: throw IllegalStateException("CameraX not initialized yet.")
					store4.bindUseCases(
						systemCamera,
						useCases,
						components.coordinator as CameraCoordinatorState
					)
					// Remember the lifecycle/camera pair so it can be unbound later
					(provider.stateBeforeComment as HashSet<Any?>).add(
						LifecycleCameraKey(System.identityHashCode(lifecycleOwner), cameraKey)
					)
				}
			} finally {
				Trace.endSection()
			}
			return systemCamera
		}

		@JvmStatic
		fun parseRules(value: String?): ArrayList<Any?> {
			val parser = AddressParts(2)
			val ruleSets = arrayListOf<Any?>()
			if (value != null && value.trim { it <= ' ' }.isNotEmpty()) {
				for (i in value.indices) {
					val c = value[i]
					if (i < value.length - 1) {
						val nextC = value[i + 1]
						// Pairing each character with the next lets processChar spot the '/' '*'
						// that opens a comment; the last character gets null and so never opens
						// one.
						parser.processChar(ruleSets, c, nextC)
					} else {
						parser.processChar(ruleSets, c, null)
					}
				}
			}
			return ruleSets
		}

	}

	// The cache key combines the selected camera's id with the config's compatibility id. Lookup
	// and insert share one lock on selector, so callers asking for the same key get the same
	// CameraInfoWrapper, created by the first call.
	fun getCameraInfo(selection: CameraSelection): CameraInfoWrapper {
		Trace.beginSection(TraceUtils.sectionName("CX:getCameraInfo"))
		try {
			val runtime = selectors as CameraRuntime
			val info = selection.select(runtime.cameraRepository.getCameraSet()).getInfo()
			val config = getCameraConfig(this, selection)
			val cameraId = info.getCameraId()
			val key = CameraIdentifiers.create(cameraId, null, config.compatibilityId)
			val cameraInfo = synchronized(selector!!) {
				var cached = (previousChar as HashMap<Any?, Any?>).get(key)
				if (cached == null) {
					cached = CameraInfoWrapper(info, config)
					(previousChar as HashMap<Any?, Any?>).put(key, cached)
				}
				cached
			}
			return cameraInfo as CameraInfoWrapper
		} finally {
			Trace.endSection()
		}
	}

	// Under the selector lock; a null runtime only stores the values. A runtime with a state
	// monitor gets a StateListener tied to the main-thread executor, and a StateSyncTask is queued
	// on that executor at once.
	fun setCameraX(cameraX: CameraRuntime?, context: Context?) {
		synchronized(selector!!) {
			selectors = cameraX
			parseState = context
			if (cameraX != null) {
				val monitor = cameraX.stateMonitor
				if (monitor != null) {
					val handler = ExecutorProvider.mainThreadExecutor()
					monitor.listeners.add(StateListener(this,
						handler
					))
					handler.execute(StateSyncTask(monitor,
						this
					))
				}
			}
		}
	}

	fun processChar(list: ArrayList<Any?>, c: Char?, nextChar: Char?) {
		if (c!! == '\n') {
			++lineNumber
		}

		if ('/' == c && '*' == nextChar) {
			val state = parseState as ParserState?
			if (state != ParserState.INSIDE_COMMENT) {
				stateBeforeComment = state
			}
			parseState = ParserState.INSIDE_COMMENT
		}

		when (parseState as ParserState) {
			ParserState.INSIDE_SELECTOR -> {
				// ',' stores the trimmed selector and starts a new one, so "a, b{" puts a into
				// selectors and leaves " b" in selector until '}'; a ',' after only blanks throws
				// CssParseException. Other characters, spaces included, are appended.
				if ('{' == c) {
					parseState = ParserState.INSIDE_PROPERTY_NAME
				} else if (',' == c) {
					if ((selector as String).trim { it <= ' ' }.isEmpty()) {
						throw CssParseException("Found an ',' in a selector name without any actual name before it.")
					}
					(selectors as ArrayList<String>).add((selector as String).trim { it <= ' ' })
					selector = ""
				} else {
					selector = (selector as String) + c

				}
			}
			ParserState.INSIDE_PROPERTY_NAME -> {
				processPropertyNameChar(list, c)
			}
			ParserState.INSIDE_VALUE -> {
				// ';' and '}' both store the trimmed name and value; '}' also goes on to
				// processPropertyNameChar to close the rule, so the last declaration in "a{x:1}"
				// is kept without a ';'.
				if (';' == c || '}' == c) {
					val propName = (propertyName as String).trim { it <= ' ' }
					val propValue = (propertyValue as String).trim { it <= ' ' }
					val nvp = NameValuePair()
					nvp.name = propName
					nvp.value = propValue
					(declarations as ArrayList<NameValuePair>).add(nvp)

					propertyName = ""
					propertyValue = ""
					parseState = ParserState.INSIDE_PROPERTY_NAME
				} else if ('(' == c) {
					propertyValue = (propertyValue as String) + c
					parseState = ParserState.INSIDE_VALUE_ROUND_BRACKET
				} else {
					propertyValue = (propertyValue as String) + c
				}
				if(c=='}') {
					processPropertyNameChar(list, c)
				}
			}
			ParserState.INSIDE_VALUE_ROUND_BRACKET -> {
				if (')' == c) {
					propertyValue = (propertyValue as String) + c
					parseState = ParserState.INSIDE_VALUE
				} else {
					propertyValue = (propertyValue as String) + c
				}
			}
			ParserState.INSIDE_COMMENT -> if ('*' == previousChar as Char? && '/' == c) {
				parseState = stateBeforeComment as ParserState?
			}
			else -> {

			}
		}
		// Set after the dispatch so the next call sees this as the preceding character.
		previousChar = c
	}

	@Throws(CssParseException::class)
	fun processPropertyNameChar(list: ArrayList<Any?>, c: Char?) {
		val declarations = declarations as ArrayList<NameValuePair>?
		val selectors = selectors as ArrayList<String>?
		if (':' == c) {
			parseState = ParserState.INSIDE_VALUE
		} else if (';' == c) {
            val msg = "Unexpected character '" + c + "' for property '" + (propertyName as String).trim { it<=' ' } + "' in the selector '" + (selector as String).trim { it<=' ' } + "' should end with an ';', not with '}'."
			throw CssParseException(msg)

		} else if ('}' == c) {
			val mSelectors2 = ArrayList<CssSelector>()
			val ruleSet = RuleSet()
			ruleSet.selectors = mSelectors2
			ruleSet.declarations = ArrayList<NameValuePair>()
			selectors!!.forEach {
				val trimmedSelector: String? = it.trim { it <= ' ' }
				val selectorObject = CssSelector(trimmedSelector)
				ruleSet.selectors.add(selectorObject)
			}

			selectors.clear()

			val s = (selector as String).trim { it <= ' ' }
			val trimmedSelector: String? = s
			val selectorObject = CssSelector(trimmedSelector)
			selector = ""
			ruleSet.selectors.add(selectorObject)

			declarations!!.forEach {
				ruleSet.declarations.add(it)
			}
			declarations.clear()
			if (ruleSet.declarations.isNotEmpty()) {
				list.add(ruleSet)
			}
			parseState = ParserState.INSIDE_SELECTOR
		} else {
			propertyName = (propertyName as String) + c
		}
	}

	// Camera properties come from the provider cache under its lock, and only on a miss from a
	// CameraInfoLoadTask on the provider's dispatcher. The connection is built from the slots as
	// the eight-argument constructor fills them, with retry and timeout policies from the open
	// config in parseState.
	suspend fun openCamera(
		cameraId: String,
		mode: Int,
		token: Long,
		listener: CameraListener,
		errorHandler: CameraErrorHandler
	): Any? {
		val infoProvider = propertyName as CameraInfoProvider
		val cachingProvider = infoProvider as CachingCameraInfoProvider
		val cache = cachingProvider.cache
		val properties = synchronized(cache) {
			cachingProvider.cache.get(cameraId) as CameraProperties?
		} ?: CoroutineHelpers.runOn(
			cachingProvider.executors.dispatcher,
			CameraInfoLoadTask(cachingProvider, cameraId, null, 18)
		)
		val connection = CameraConnection(
			cameraId,
			properties as CameraProperties,
			mode,
			token,
			this.declarations as ThreadConfig,
			this.propertyValue as CameraStatusMonitor,
			listener,
			this.selectors as CameraDeviceOpener,
			this.previousChar as TimeSource,
			errorHandler,
			(this.parseState as CameraOpenConfig).retryPolicy,
			(this.parseState as CameraOpenConfig).timeoutPolicy
		)
		return ScopeHelpers.runScoped(CameraOpenTask(this, cameraId, connection, null, 2))
	}


	// Requires a layout config for the component, throwing NullPointerException when there is
	// none, and copies the config's read-only, embedded and hide-actions options onto the adapter
	// before attaching it.
	fun setupAdapter(holder: ComponentHolder, ds: ItemActionListener) {
		val config = parseState as ListDisplayConfig
		stateBeforeComment = config.getLayoutConfig(holder.component as ComponentInfo)
		val bridge  =  RecordListAdapter(selector as ZCBaseActivity, propertyName as ZCComponentBasedUIContainerFragment, holder.component as ComponentInfo, (declarations as ListViewModel).getItems(), ds, Objects.requireNonNull(stateBeforeComment as LayoutConfig?))

		if (config.isReadOnly()) {
			(bridge as RecordListAdapter).readOnly = true
		}
		if (config.isEmbedded()) {
			(bridge as RecordListAdapter).embedded = true
		}
		if (config.hidesActions()) {
			(bridge as RecordListAdapter).showActions = false
		}
		(selectors as CustomRecyclerView).adapter= bridge as RecordListAdapter
	}

	// Valid only after setupAdapter, since the recycler's adapter is cast to RecordListAdapter; a
	// null data holder throws. Fields are passed only for FieldDisplayData, otherwise null with
	// the same items.
	fun refreshAdapter() {
		val dec = declarations as ListViewModel
		val dataHolder = dec.getDataHolder()
		val displayData = dataHolder!!.getDisplayData()
		val adapter = (selectors as CustomRecyclerView).adapter as RecordListAdapter
		if ((displayData is FieldDisplayData)) {
			val fields = displayData.getFields()
			val items = dec.getItems()
			adapter.updateData(fields,items,false)
		} else {
			val items = dec.getItems()
			adapter.updateData(null,items,false)
		}
	}
}
