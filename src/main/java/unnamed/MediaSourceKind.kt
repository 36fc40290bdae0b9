package unnamed

/** Where a design-studio image element takes its image from (serial names "url", "profile_picture", "select"). */
enum class MediaSourceKind {
    Url,
    ProfilePicture,
    Select,
}
