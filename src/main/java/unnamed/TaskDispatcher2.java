/*
 * A NoArgFunction that runs one deferred action, chosen by kind, using a target, a payload and one
 * int argument fixed at construction. Kinds 0 to 9 have their own branches, and any other kind
 * takes the default branch. The three constructors differ only in parameter order, and their last
 * int is always the kind. Actions include forwarding values to callbacks, resolving video encoder
 * profiles by quality, building contextual type-parameter descriptors, mapping an export label to
 * a mode string and several list updates. Most branches return UnitValue.INSTANCE; the others
 * return the built object or a size.
 */
package unnamed;

import com.zoho.creator.ui.base.NewThemeSearchCriteriaModel;
import com.zoho.creator.ui.base.NewThemeSearchFragment;
import com.zoho.creator.ui.report.base.R;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.internal.http2.Http2Connection;

public final class TaskDispatcher2 implements NoArgFunction
{
	public final int kind;

	public final int arg;
	public final Object target;
	public final Object payload;

	@Override
	public final Object invoke()
	{
		switch (kind)
		{
			case 0:
			{
				// Kinds 0 and 9 both pass the payload and arg to a two-argument function; they
				// differ only in the payload's type.
				TwoArgFunction function = (TwoArgFunction) target;
				Date date = (Date) payload;
				function.invoke(date, arg);
				return UnitValue.INSTANCE;
			}
			case 1:
			{
				TimelineSource encoderProfilesPredicate = (TimelineSource) target;
				int type = arg;
				VideoEncoderInfoFactory encoderInfoFinder = (VideoEncoderInfoFactory) payload;
				MediaSourceListInfo resolver = (MediaSourceListInfo) encoderProfilesPredicate;
				// arg 2 selects profile mode 2, and any other value selects mode 1.
				int profileMode = (type == 2) ? 2 : 1;
				EncoderProfileSet encoderProfiles = resolver.getProfiles();
				if (profileMode == 2)
				{
					// In mode 2 the resolver's profiles are kept unless it reports no support, in
					// which case EncoderProfileSet.EMPTY is used.
					if (!resolver.isSupported())
					{
						encoderProfiles = EncoderProfileSet.EMPTY;
					}
				}
				else
				{
					// In mode 1, each known quality is looked up by its profile id. Those with at
					// least one video profile are kept in insertion order, and a second map
					// indexes them by the size of their first video profile.
					LinkedHashMap supportedProfiles = new LinkedHashMap<>();
					TreeMap qualitiesBySize = new TreeMap<>(new SizeComparator(false));
					for (VideoQuality quality : new ArrayList<>(VideoQuality.QUALITIES))
					{
						Checks.checkArgument("Currently only support ConstantQuality", quality instanceof VideoQuality);
						ProfileGroup profiles = encoderProfiles.getProfilesFor(quality.getProfileId(profileMode));
						if (profiles == null)
						{
							continue;
						}
						profiles.toString();
						MediaUtils2.truncateTag("CapabilitiesByQuality");
						boolean empty = profiles.getVideoProfiles().isEmpty();
						AudioProfileEntry audioProfile = null;
						ValidatedProfiles validated = null;
						if (!empty)
						{
							int durationSeconds = profiles.getDurationSeconds();
							int fileFormat = profiles.getFileFormat();
							List audioProfiles = profiles.getAudioProfiles();
							List videoProfiles = profiles.getVideoProfiles();
							Checks.checkState("Should contain at least one VideoProfile.", !videoProfiles.isEmpty());
							VideoProfileEntry videoProfile = (VideoProfileEntry) videoProfiles.get(0);
							if (!audioProfiles.isEmpty())
							{
								audioProfile = (AudioProfileEntry) audioProfiles.get(0);
							}
							// The lists are copied into unmodifiable lists, and the first video
							// profile, plus the first audio profile if one exists, become the
							// defaults.
							validated = new ValidatedProfiles(durationSeconds, fileFormat,
									Collections.unmodifiableList(new ArrayList<>(audioProfiles)),
									Collections.unmodifiableList(new ArrayList<>(videoProfiles)), audioProfile, videoProfile);
						}
						if (validated == null)
						{
							Objects.toString(quality);
							MediaUtils2.truncateTag("CapabilitiesByQuality");
							continue;
						}
						qualitiesBySize.put(validated.defaultVideoProfile.getSize(), quality);
						supportedProfiles.put(quality, validated);
					}
					if (supportedProfiles.isEmpty())
					{
						MediaUtils2.logWarning("CapabilitiesByQuality", "No supported EncoderProfiles");
					}
					else
					{
						ArrayDeque profileQueue = new ArrayDeque<>(supportedProfiles.values());
						ValidatedProfiles firstProfiles = (ValidatedProfiles) profileQueue.peekFirst();
						ValidatedProfiles lastProfiles = (ValidatedProfiles) profileQueue.peekLast();
					}
					// With no supported quality, a QualityProfileProvider over HIGH, MEDIUM and
					// DEFAULT replaces the profiles as a fallback.
					if (new ArrayList<>(supportedProfiles.keySet()).isEmpty())
					{
						MediaUtils2.truncateTag("EncoderProfilesResolver");
						List fallbackQualities = ListUtils4.listOf(
								new VideoQuality[]{VideoQuality.HIGH, VideoQuality.MEDIUM, VideoQuality.DEFAULT});
						encoderProfiles = new QualityProfileProvider(resolver, fallbackQualities, encoderInfoFinder);
					}
					// The profiles are then wrapped in layers: a camera override with the shared
					// quirks, a profile filter, an encoder-aware filter when a matching range
					// exists, and a quality filter.
					SharedState latestQuirks = SharedStateHolder2.instance;
					CameraProfilesOverride profileOverride = new CameraProfilesOverride(encoderProfiles, latestQuirks, resolver, encoderInfoFinder);
					ProfileFilter filteredProfiles = new ProfileFilter(profileOverride, latestQuirks);
					Set dynamicRanges = resolver.getDynamicRanges();
					for (Object range : dynamicRanges)
					{
						DynamicRangeSpec rangeSpec = (DynamicRangeSpec) range;
						// A 10-bit range with encoding 3 also needs the encoder-aware filter.
						if (rangeSpec.encoding == 3 && rangeSpec.bitDepth == 10)
						{
							filteredProfiles = new ProfileFilter(filteredProfiles, encoderInfoFinder);
							break;
						}
					}
					encoderProfiles = new QualityFilteredProfiles(filteredProfiles, resolver, latestQuirks);
				}
				// Both modes end in an EntryRegistry built from the chosen profiles, the mode and
				// the resolver's dynamic ranges, which must not be null.
				return new EntryRegistry(encoderProfiles, profileMode, Objects.requireNonNull(resolver.getDynamicRanges()));
			}
			case 2:
			{
				int n = arg;
				String serialName = (String) target;
				GenericTypeDescriptor typeParameterDescriptors = (IndexedTypeDescriptor) payload;

				// Builds n contextual descriptors named serialName.paramName, so names needs at
				// least n entries; "Box" with n of 1 and names[0] of "T" gives one descriptor,
				// "Box.T".
				SerialTypeDescriptor[] contextual = new SerialTypeDescriptor[n];
				for (int index = 0; index < n; index++)
				{
					SerialTypeDescriptor contextualDescriptor = TypeConverters.createDescriptor(
							serialName + '.' + typeParameterDescriptors.names[index], ContextualKind.INSTANCE,
							new SerialTypeDescriptor[0]);
					contextual[index] = contextualDescriptor;
				}
				return contextual;
			}
			case 3:
			{
				int value = arg;
				ReportExportSettingsFragment report = (ReportExportSettingsFragment) target;
				ObservableState doubleShowValue = (ObservableState) payload;

				// The observable gets the raw label resource id, while the export mode becomes
				// "default" for any id not listed below.
				doubleShowValue.setValue(value);
				String value2 = "default";
				if (value == R.string.report_export_settings_label_single_column)
				{
					value2 = "default";
				}
				else if (value == R.string.report_export_settings_label_separate_columns)
				{
					value2 = "column";
				}
				else if (value == R.string.report_export_settings_label_new_sheet)
				{
					value2 = "sheet";
				}
				report.getSubColumnDetails().exportMode = value2;

				return UnitValue.INSTANCE;
			}
			case 4:
			{
				Http2Connection stream = ((Http2Connection) target);
				int arg = this.arg;
				List list = (List) payload;

				// The connection, arg and list are passed straight to Http2Connection.c, and its
				// result is returned.
				return Http2Connection.c(stream, arg, list);
			}
			case 5:
			{
				int size;
				int n = arg;
				ArrayList list = (ArrayList) target;
				List list4 = (List) payload;

				// arg 2 returns the target list's size; any other arg returns the payload list's
				// size, boxed as an Integer.
				size = ((n != 2) ? (list4.size()) : list.size());
				return size;
			}
			case 6:
			{
				NewThemeSearchFragment fragment = (NewThemeSearchFragment) target;
				int position = arg;
				NewThemeSearchCriteriaModel criteriaModel = (NewThemeSearchCriteriaModel) payload;

				// A position that was already added triggers the duplicate check first. The
				// counter grows only when isInverted holds false, which must be a non-null Boolean
				// because it is unboxed. Both fragment flags are cleared on every path.
				if (criteriaModel.addedPositions.contains(Integer.valueOf(position))) {
					fragment.updateDuplicateFlag(criteriaModel);
				}
				if (!((Boolean) criteriaModel.isInverted.getValue()).booleanValue()) {
					Counter4 counterState = criteriaModel.counterState;
					counterState.setCount(counterState.getCount() + 1);
				}
				fragment.hasCriteriaAlreadySet = false;
				fragment.focusRequested = false;
				return UnitValue.INSTANCE;
			}
			case 9:
			{
				TwoArgFunction function = (TwoArgFunction) target;
				int position = arg;
				BulkFieldTables3 attachJob = (BulkFieldTables3) payload;

				function.invoke(attachJob, position);
				return UnitValue.INSTANCE;
			}
			case 7:
			{
				TableDataSource grid = (TableDataSource) target;
				int position = arg;
				LongHolder holder = (LongHolder) payload;

				// Binds the row at this position with a ColorScheme built from the holder's long
				// value.
				grid.bindRow(position, new ColorScheme(holder.value));
				return UnitValue.INSTANCE;
			}

			case 8:
			{
				UnaryFunction function = (UnaryFunction) target;
				int index = arg;
				ObservableState filesMap = (ObservableState) payload;

				// The flag is set to false before the callback runs, so the callback already sees
				// it cleared.
				filesMap.setValue(Boolean.valueOf(false));
				function.invoke(Integer.valueOf(index));

				return UnitValue.INSTANCE;
			}
			default:
			{
				// Any kind without its own branch notifies the adapter of the removal, then
				// refreshes the add buttons.
				SubformRecordAdapter adapter = (SubformRecordAdapter) target;
				int position = arg;
				SubformFieldView fieldView = (SubformFieldView) payload;

				adapter.notifyItemRemoved(position);
				fieldView.updateAddButtons();
				return UnitValue.INSTANCE;
			}
		}
	}

	/**
	 * Parameter order is arg, target, payload, kind.
	 */
	public TaskDispatcher2(int i, Object obj, Object obj2, int i2) {
		this.kind = i2;
		this.arg = i;
		this.target = obj;
		this.payload = obj2;
	}

	/**
	 * Parameter order is function target, payload, arg, kind.
	 */
	public TaskDispatcher2(TwoArgFunction obj, Object obj2, int i, int i2) {
		this.kind = i2;
		this.target = obj;
		this.payload = obj2;
		this.arg = i;
	}

	/**
	 * Parameter order is target, arg, payload, kind.
	 */
	public TaskDispatcher2(Object obj, int i, Object obj2, int i2) {
		this.kind = i2;
		this.target = obj;
		this.arg = i;
		this.payload = obj2;
	}
}
