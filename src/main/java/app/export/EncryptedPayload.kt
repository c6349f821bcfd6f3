package app.export

import kotlinx.serialization.Serializable

/**
 * An encrypted backup: [data] is the backup's JSON encrypted with AES-GCM under the initialisation
 * vector [iv] (both Base64), with the key named [tag].
 */
@Serializable
class EncryptedPayload(val tag: String, val iv: String, val data: String)
