package garribex

/**
 * The DAO that RepWithAttachmentDao_UriResponder serves; it has no HTTP functions.
 */
abstract class RepWithAttachmentDao
