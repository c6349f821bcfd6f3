/*
 * Custom kotlinx serializers for backup values. Each one turns a read failure into
 * FormatException, which importJson reports as BAD_DATA rather than BAD_FORMAT.
 */
package app.export

import app.model.Converters
import com.fenrotra.recurpicker.Recurrence
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.util.Date

/** A date in a backup: milliseconds. */
object DateSerializer : KSerializer<Date> {
    override val descriptor = PrimitiveSerialDescriptor("Date", PrimitiveKind.LONG)
    override fun serialize(encoder: Encoder, value: Date) = encoder.encodeLong(value.time)
    /**
     * A non-numeric date makes decodeLong throw, and that error is rethrown as FormatException.
     */
    override fun deserialize(decoder: Decoder) = try {
        Date(decoder.decodeLong())
    } catch (e: SerializationException) {
        throw FormatException("Bad date: ${e.message}")
    }
}

/**
 * A rank in a backup: its bytes in hex, as NoteContent.toString writes them. A rank of zeros only
 * is refused: no rank is below it, so NoteContent.after could not rank a new note.
 */
object RankSerializer : KSerializer<NoteContent> {
    override val descriptor = PrimitiveSerialDescriptor("NoteContent", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: NoteContent) = encoder.encodeString(value.toString())
    override fun deserialize(decoder: Decoder): NoteContent {
        val text = decoder.decodeString()
        // For example, "80" gives one byte, while "", "8" and "0000" are refused.
        if (text.isEmpty() || text.length % 2 != 0 || text.all { it == '0' }) throw FormatException("Bad rank: $text")
        return NoteContent(ByteArray(text.length / 2) {
            // Each byte comes from two hex digits, and a non-hex pair such as "zz" throws.
            text.substring(it * 2, it * 2 + 2).toIntOrNull(16)?.toByte() ?: throw FormatException("Bad rank: $text")
        })
    }
}

/** A reminder's recurrence in a backup: its database column text. */
object RecurrenceSerializer : KSerializer<Recurrence> {
    override val descriptor = PrimitiveSerialDescriptor("Recurrence", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: Recurrence) = encoder.encodeString(Converters().toText(value))
    override fun deserialize(decoder: Decoder): Recurrence {
        val text = decoder.decodeString()
        return try {
            // Any runtime error while parsing becomes FormatException, so the import reports bad
            // data.
            Converters().toRecurrence(text)
        } catch (e: RuntimeException) {
            throw FormatException("Bad recurrence: $text")
        }
    }
}
