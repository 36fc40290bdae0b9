package unnamed

// Each case index selects which of the config's suspend steps to run.
suspend fun FlowConfig.runCase(caseIndex: Int) {
    // Several indices share a step, and any index outside 0..18, including negatives, falls back
    // to step1.
    when (caseIndex) {
        0 -> step1()
        1 -> step1()
        2 -> step2()
        3 -> step3()
        4 -> step1()
        5 -> step4()
        6 -> step2()
        7 -> step4()
        8 -> step3()
        9 -> step1()
        10 -> step1()
        11 -> step1()
        12 -> step1()
        13 -> step1()
        14 -> step1()
        15 -> step1()
        16 -> step2()
        17 -> step1()
        18 -> step3()
        else -> step1()
    }
}
