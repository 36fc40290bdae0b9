package unnamed

/**
 * The filter options the loaded app list offers (option numbers as in [AppFilter]); option 1,
 * all applications, is always first.
 */
class FilterConfig {
    var filters: List<Int> = listOf(1)
}
