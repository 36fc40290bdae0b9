package unnamed

/** The kind of component a connection reference points at (NamedTarget.target). */
enum class TargetType {
    TYPE_FORM,
    TYPE_REPORT,
    TYPE_PAGE,
    TYPE_FUNCTION,
    TYPE_CUSTOM_SCHEDULE,
}
