/*
 * Turns a PendingState description of camera streams into a graph: one OutputVertex per distinct
 * OutputConfig, one StreamChain of StreamInstance objects per StreamNode, and one OutputEntry per
 * output request. The chains are then reordered by usage, output type, format and profile rules,
 * and their instances are flattened in that order into allInstances. Ids come from static atomic
 * counters shared by every graph, so they keep rising across instances instead of restarting per
 * graph. close() releases the services map values and can block until executors end.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;
import android.util.Size;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public final class StreamGraph implements AutoCloseable {

    /**
     * Read throughout construction for streams, groups, the default label and output requests.
     */
    public final PendingState graph;
    /**
     * Each StreamNode mapped to its StreamChain in stream order; findNodeByChainId searches it.
     */
    public final LinkedHashMap chainsByNode;
    /**
     * One vertex per distinct OutputConfig, sorted by GraphComparator.
     */
    public final List vertices;
    /**
     * Each StreamInstance mapped to the vertex whose fields it copied.
     */
    public final LinkedHashMap instanceToVertex;
    public final List outputs;
    /**
     * Chains after both reordering passes; findChainById searches it and allInstances follows its
     * order.
     */
    public final ArrayList orderedChains;
    public final ArrayList allInstances;
    public final MapBuilder services;


    /**
     * Steps run in a fixed order, each reading maps filled by earlier ones: group ids, vertices,
     * chains, outputs, chain ordering, then the derived lists.
     */
    public StreamGraph(ConfigContract config, PendingState graph, FormApiClient stream, CallbackAdapter services) {
        // These getClass() calls reject null arguments with NullPointerException.
        config.getClass();
        graph.getClass();
        services.getClass();
        this.graph = graph;
        List allChains = new ArrayList();
        LinkedHashMap chainById = new LinkedHashMap();
        ArrayList outputSpecList = new ArrayList();
        LinkedHashMap instanceToSpec = new LinkedHashMap();

        int sdkInt = Build.VERSION.SDK_INT;
        boolean isHighSpeedSession = false;
        // Output types are kept only on API 26 and up, with sessionMode 0 and a camera CameraUtils
        // does not exclude.
        if (sdkInt >= 26 && graph.sessionMode == 0 && !CameraUtils.isExcluded(config)) {
            // Hardware level 0 (limited) and, from API 28, 4 (external) leave the output type unset
            CameraCharacteristics.Key<Integer> key = CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL;
            // config must be a CameraInfoImpl whenever this branch runs, or the cast throws.
            CameraInfoImpl cameraInfo = (CameraInfoImpl) config;
            Integer level = (Integer) cameraInfo.get(key);
            // A missing level counts as supported: on API 29 a null level gives true and level 4
            // gives false, while on API 27 level 4 gives true because the level-4 check applies
            // only from 28.
            if (level == null || level.intValue() != 0) {
                if (sdkInt >= 28) {
                    Integer levelRecheck = (Integer) cameraInfo.get(key);
                    isHighSpeedSession = levelRecheck == null || levelRecheck.intValue() != 4;
                } else {
                    isHighSpeedSession = true;
                }
            }
        }

        LinkedHashMap groupIdByConfig = new LinkedHashMap();
        for (List list : (List<List>) graph.streamGroups) {
            // Every group must hold at least one node; an empty group fails the check and throws.
            if (list.isEmpty()) { Logger8.fail("Check failed."); throw null; }
            Iterable nodes = this.graph.streams;
            List nameList = new ArrayList();
            for (Object node : (Iterable) nodes) {
                ListAppend.addAllTo(((StreamNode) node).configs, nameList);
            }
            List nameList2 = new ArrayList();
            // Nothing is collected here, so no group id is reserved
            for (Object item : nameList) {}
            List reservedIds = new ArrayList();
            Iterator reservedIterator = nameList2.iterator();
            if (reservedIterator.hasNext()) {
                throw ErrorFactory.unexpectedElement(reservedIterator);
            }
            int groupId;
            // Takes the next node id, skipping any found in reservedIds; with none reserved the
            // first increment is used, so a counter at 4 gives group id 5.
            for (groupId = AtomicCounter.updater.incrementAndGet(nodeIdCounter); reservedIds.contains(groupId); groupId = AtomicCounter.updater.incrementAndGet(nodeIdCounter)) {}
            // Every node in a group gets that group's id, and a node listed in two groups fails
            // the check.
            for (StreamNode node : (List<StreamNode>) list) {
                if (groupIdByConfig.containsKey(node)) { Logger8.fail("Check failed."); throw null; }
                groupIdByConfig.put(node, groupId);
            }
        }

        // Vertices are made in stream order, one per OutputConfig; a config reached again through
        // a later node is skipped, so it keeps the group id and label of the first node that
        // listed it.
        for (StreamNode node : (List<StreamNode>) this.graph.streams) {
            for (OutputConfig outputConfig : (List<OutputConfig>) node.configs) {
                if (chainById.containsKey(outputConfig)) {
                    continue;
                }
                int vertexId = AtomicCounter.updater.incrementAndGet(vertexIdCounter);
                Size size = outputConfig.size;
                int format = outputConfig.format;
                String label = outputConfig.label;
                // A config with no label of its own takes the graph's defaultLabel.
                if (label == null) {
                    label = this.graph.defaultLabel;
                }
                // Null when the node belongs to no group.
                Integer groupId = (Integer) groupIdByConfig.get(node);
                OutputType outputType;
                // The output type is copied only from a TypedOutputConfig and only when the
                // session check above passed; otherwise it stays null.
                if (isHighSpeedSession) {
                    TypedOutputConfig typedConfig = outputConfig instanceof TypedOutputConfig ? (TypedOutputConfig) outputConfig : null;
                    outputType = typedConfig != null ? typedConfig.outputType : null;
                } else {
                    outputType = null;
                }
                OutputVertex vertex = new OutputVertex(vertexId, size, format, label, groupId, outputType,
                        outputConfig.mode, outputConfig.base, outputConfig.usage, outputConfig.profile, outputConfig.properties);
                chainById.put(outputConfig, vertex);
                allChains.add(vertex);
            }
        }

        LinkedHashMap instanceToVertex = new LinkedHashMap();
        int streamCount = this.graph.streams.size();
        // Second pass over the streams: each node gets its own chain even when it shares configs
        // with another node, so a shared vertex collects several chains.
        for (int index = 0; index < streamCount; index++) {
            StreamNode node = (StreamNode) this.graph.streams.get(index);
            Iterable nodeConfigs = node.configs;
            ArrayList chainInstances = new ArrayList(CollectionSizes.sizeOrDefault(nodeConfigs, 10));
            for (OutputConfig outputConfig : (Iterable<OutputConfig>) nodeConfigs) {
                // Not null here, because the previous loop made a vertex for every config of every
                // node.
                OutputVertex vertex = (OutputVertex) chainById.get(outputConfig);
                int instanceId = AtomicCounter.updater.incrementAndGet(instanceIdCounter);
                // The instance copies the vertex's format, type, size, label and flags, so the
                // ordering passes read only instances.
                StreamInstance instance = new StreamInstance(instanceId, vertex.format, vertex.outputType, vertex.base,
                        vertex.mode, vertex.usage, vertex.profile, vertex.size, vertex.label);
                instanceToVertex.put(instance, vertex);
                chainInstances.add(instance);
            }
            // Each kind of id has its own counter, so a chain and an instance can carry the same
            // number.
            int chainId = AtomicCounter.updater.incrementAndGet(chainIdCounter);
            StreamChain chain = new StreamChain(chainId, chainInstances);
            instanceToSpec.put(node, chain);
            outputSpecList.add(chain);
            // Back-links are set only after the chain exists, since StreamChain is built from the
            // finished instance list.
            for (StreamInstance instance : (ArrayList<StreamInstance>) chainInstances) {
                instance.chain = chain;
            }
            for (OutputConfig outputConfig : (List<OutputConfig>) node.configs) {
                ((OutputVertex) chainById.get(outputConfig)).chains.add(chain);
            }
        }

        // With no output requests, outputs is the shared empty list; otherwise there is one
        // OutputEntry per request, with ids from edgeIdCounter.
        Iterable outputRequests = this.graph.outputConfigs;
        List outputs;
        if (outputRequests != null) {
            ArrayList outputEntries = new ArrayList(CollectionSizes.sizeOrDefault(outputRequests, 10));
            outputs = outputEntries;
            for (OutputRequest request : (Iterable<OutputRequest>) outputRequests) {
                int outputId = AtomicCounter.updater.incrementAndGet(edgeIdCounter);
                outputEntries.add(new OutputEntry(outputId, request.format));
            }
        } else {
            outputs = EmptyLists.empty;
        }
        this.outputs = outputs;

        // Chains with usage 1 go last; otherwise chains of the listed output types or formats go last, sorted
        ArrayList usageChains = new ArrayList();
        ArrayList nonUsageChains = new ArrayList();
        // A chain matches when any one of its instances matches, and the labeled continue stops
        // checking it after the first hit; both partitions keep the chains' original relative
        // order.
        usageLast:
        for (Object item : outputSpecList) {
            ArrayList itemInstances = ((StreamChain) item).instances;
            if (!itemInstances.isEmpty()) {
                for (StreamInstance instance : (ArrayList<StreamInstance>) itemInstances) {
                    UsageFlag usage = instance.usage;
                    if (usage == null ? false : UsageFlag.matches(usage.value, 1L)) {
                        usageChains.add(item);
                        continue usageLast;
                    }
                }
            }
            nonUsageChains.add(item);
        }
        // Only the first rule that selects any chain applies: output type is checked only when no
        // chain had usage 1, and format only when neither usage 1 nor a listed output type
        // matched.
        if (!usageChains.isEmpty()) {
            outputSpecList = CollectionUtils.plus(nonUsageChains, usageChains);
        } else {
            ArrayList typedChains = new ArrayList();
            ArrayList untypedChains = new ArrayList();
            typeLast:
            for (Object item : outputSpecList) {
                ArrayList itemInstances = ((StreamChain) item).instances;
                if (!itemInstances.isEmpty()) {
                    for (StreamInstance instance : (ArrayList<StreamInstance>) itemInstances) {
                        if (CollectionUtils.contains(forwardPartitioners, instance.outputType)) {
                            typedChains.add(item);
                            continue typeLast;
                        }
                    }
                }
                untypedChains.add(item);
            }
            if (!typedChains.isEmpty()) {
                // Typed chains are also sorted by forwardOrder, and untyped chains keep their
                // order ahead of them.
                outputSpecList = CollectionUtils.plus(untypedChains, CollectionUtils.sortedWith(forwardOrder, typedChains));
            } else {
                ArrayList formatChains = new ArrayList();
                ArrayList remainingChains = new ArrayList();
                formatLast:
                for (Object item : outputSpecList) {
                    ArrayList itemInstances = ((StreamChain) item).instances;
                    if (!itemInstances.isEmpty()) {
                        for (StreamInstance instance : (ArrayList<StreamInstance>) itemInstances) {
                            int format = instance.format;
                            // Formats are matched by wrapping each in a HeadStrategy and comparing
                            // against headStrategies, which lists formats 0 and 34.
                            HeadStrategy strategy = new HeadStrategy(format);
                            if (headStrategies.contains(strategy)) {
                                formatChains.add(item);
                                continue formatLast;
                            }
                        }
                    }
                    remainingChains.add(item);
                }
                if (!formatChains.isEmpty()) {
                    // When no chain matches any of the three rules, the order stays unchanged.
                    outputSpecList = CollectionUtils.plus(remainingChains, CollectionUtils.sortedWith(headOrder, formatChains));
                }
            }
        }

        // Chains with usage 3 go first; otherwise chains with profile 1 go first
        ArrayList leadingChains = new ArrayList();
        ArrayList trailingChains = new ArrayList();
        // This pass runs on the first pass's result, so a chain moved last there can still be
        // moved first here; profile is checked only when no chain matched usage 3.
        usageFirst:
        for (Object item : outputSpecList) {
            ArrayList itemInstances = ((StreamChain) item).instances;
            if (!itemInstances.isEmpty()) {
                for (StreamInstance instance : (ArrayList<StreamInstance>) itemInstances) {
                    UsageFlag usage = instance.usage;
                    if (usage == null ? false : UsageFlag.matches(usage.value, 3L)) {
                        leadingChains.add(item);
                        continue usageFirst;
                    }
                }
            }
            trailingChains.add(item);
        }
        if (!leadingChains.isEmpty()) {
            outputSpecList = CollectionUtils.plus(leadingChains, trailingChains);
        } else {
            ArrayList profileChains = new ArrayList();
            ArrayList nonProfileChains = new ArrayList();
            profileFirst:
            for (Object item : outputSpecList) {
                ArrayList itemInstances = ((StreamChain) item).instances;
                if (!itemInstances.isEmpty()) {
                    for (StreamInstance instance : (ArrayList<StreamInstance>) itemInstances) {
                        ProfileFlag profile = instance.profile;
                        if (profile == null ? false : ProfileFlag.matches(profile.value, 1L)) {
                            profileChains.add(item);
                            continue profileFirst;
                        }
                    }
                }
                nonProfileChains.add(item);
            }
            if (!profileChains.isEmpty()) {
                outputSpecList = CollectionUtils.plus(profileChains, nonProfileChains);
            }
        }
        this.orderedChains = outputSpecList;

        ArrayList chainIds = new ArrayList(CollectionSizes.sizeOrDefault(this.orderedChains, 10));
        Iterator chainIterator = this.orderedChains.iterator();
        while (chainIterator.hasNext()) {
            int chainId = ((StreamChain) chainIterator.next()).id;
            chainIds.add(new ChainId(chainId));
        }
        CollectionUtils.toSet(chainIds);
        this.chainsByNode = instanceToSpec;
        // Vertices are sorted on their own, apart from the chain order, by a GraphComparator bound
        // to this graph.
        this.vertices = CollectionUtils.sortedWith(new GraphComparator(this, 6), allChains);
        this.instanceToVertex = instanceToVertex;

        // allInstances follows the final chain order: ordered chains [B, A], with b1 in B and a1,
        // a2 in A, give [b1, a1, a2].
        ArrayList orderedInstances = new ArrayList();
        Iterator orderedIterator = this.orderedChains.iterator();
        while (orderedIterator.hasNext()) {
            ListAppend.addAllTo(((StreamChain) orderedIterator.next()).instances, orderedInstances);
        }
        this.allInstances = orderedInstances;

        MapBuilder builder = new MapBuilder();
        for (StreamNode node : (List<StreamNode>) this.graph.streams) {
            node.getClass();
        }
        this.services = builder.build();
    }

    /**
     * Linear scan in insertion order that returns the node of the first chain with that id, or
     * null.
     */
    public final StreamNode findNodeByChainId(int chainId) {
        for (Object entry : (Iterable) this.chainsByNode.entrySet()) {
            if (((StreamChain)((Map.Entry) entry).getValue()).id == chainId) {
                return (StreamNode)((Map.Entry) entry).getKey();
            }
        }
        return null;
    }

    /**
     * Scans orderedChains and returns null when no chain here has the id; ids handed out to other
     * graphs in the same process never match.
     */
    public final StreamChain findChainById(int chainId) {
        for (Object chain : (Iterable) this.orderedChains) {
            if (((StreamChain) chain).id == chainId) {
                return (StreamChain) chain;
            }
        }
        return null;
    }

    @Override
    public final void close() {
        // services.values() must be a MapCollectionView2 for this cast to succeed.
        for (CloseableResource svc : (Iterable<CloseableResource>) (MapCollectionView2) this.services.values()) {
            // AutoCloseable values are closed directly, ExecutorService values are shut down and
            // awaited, and any other type goes to TransportQueryHelper.throwIllegalArgument and
            // ends the loop.
            if (svc instanceof AutoCloseable) {
                svc.close();
            } else if (svc instanceof ExecutorService) {
                ExecutorService exec = (ExecutorService) svc;
                // Shutting down the common pool has no effect and a terminated executor needs
                // nothing, so both are skipped.
                boolean alreadyCompleted =
                        exec == ForkJoinPool.commonPool()
                        || exec.isTerminated();
                if (!alreadyCompleted) {
                    exec.shutdown();
                    boolean terminated = false;
                    boolean interrupted = false;
                    // Waits in one-day slices until the executor terminates; the first interrupt
                    // escalates to shutdownNow, later ones are absorbed, and the thread's
                    // interrupt flag is restored once waiting ends.
                    while (!terminated) {
                        try {
                            terminated = exec.awaitTermination(1L, TimeUnit.DAYS);
                        } catch (InterruptedException e) {
                            if (!interrupted) {
                                exec.shutdownNow();
                                interrupted = true;
                            }
                        }
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            } else {
                TransportQueryHelper.throwIllegalArgument();
                break;
            }
        }
    }

    @Override
    public final String toString() {
        return "StreamGraph(" + this.chainsByNode + ")";
    }

    /**
     * Counters shared by all graphs, starting at 0 and advanced with incrementAndGet before each
     * id is taken.
     */
    public static final AtomicCounter chainIdCounter    = new AtomicCounter(0);
    public static final AtomicCounter instanceIdCounter = new AtomicCounter(0);
    public static final AtomicCounter edgeIdCounter     = new AtomicCounter(0);
    public static final AtomicCounter vertexIdCounter   = new AtomicCounter(0);
    public static final AtomicCounter nodeIdCounter     = new AtomicCounter(0);

    /**
     * Output types whose chains the first ordering pass moves last.
     */
    public static final List forwardPartitioners =
            ListUtils4.listOf(new OutputType[]{OutputType.DEFERRED_FIRST, OutputType.DEFERRED_SECOND});

    public static final KeyComparator forwardOrder =
            new KeyComparator(8);

    /**
     * Formats whose chains move last when neither usage 1 nor a listed output type matched any
     * chain.
     */
    public static final List headStrategies = ListUtils4.listOf(new HeadStrategy[]{
            new HeadStrategy(0),
            new HeadStrategy(34)
    });

    public static final KeyComparator headOrder =
            new KeyComparator(9);
}
