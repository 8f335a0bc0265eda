/*
 * Maps typed protobuf field writes onto a WireOutput. Each method turns a field number and value
 * into the right wire encoding and forwards it, and signed, unsigned and floating values are
 * converted first. The constructor sets output.writer to itself. Nested group and message writes
 * pass that writer to MessageSchema.writeTo, so nested fields go through whichever ProtoWriter was
 * constructed last for that output.
 */
package app.wire;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Objects;

public final class ProtoWriter {
    public final WireOutput output;

    public ProtoWriter(WireOutput output) {
        Charset charset = TextEncoding.CHARSET;
        Objects.requireNonNull(output, "output");
        this.output = output;
        output.writer = this;
    }

    public final void writeDouble(int fieldNumber, double value) throws IOException {
        // Raw bits keep NaN payloads exactly, and the double then travels as an ordinary fixed
        // 64-bit field.
        output.writeFixed64(fieldNumber, Double.doubleToRawLongBits(value));
    }

    public final void writeFloat(int fieldNumber, float value) throws IOException {
        output.writeFixed32(fieldNumber, Float.floatToRawIntBits(value));
    }

    public final void writeGroup(int fieldNumber, Object value, MessageSchema schema) throws IOException {
        WireOutput wireOutput = output;
        WireMessage message = (WireMessage) value;
        // Wire types 3 and 4 are the group start and end tags, and the group body between them has
        // no length prefix.
        wireOutput.writeTag(fieldNumber, 3);
        schema.writeTo(message, wireOutput.writer);
        wireOutput.writeTag(fieldNumber, 4);
    }

    public final void writeMessage(int fieldNumber, Object value, MessageSchema schema) throws IOException {
        WireMessage message = (WireMessage) value;
        WireOutputImpl wireOutput = (WireOutputImpl) output;
        // Tag for a length-delimited field, wire type 2: field 5 gives 5 << 3 | 2 = 42.
        int fieldKey = (fieldNumber << 3) | 2;
        wireOutput.writeUInt32NoTag(fieldKey);
        AbstractWireMessage message2 = (AbstractWireMessage) message;
        int size = message2.getCachedSize();
        // A cached size of -1 means not yet computed. The size is computed once and stored on the
        // message, so repeated writes and WireOutput size methods reuse it.
        if (size == -1) {
            size = schema.computeSize(message2);
            message2.setCachedSize(size);
        }
        wireOutput.writeUInt32NoTag(size);
        schema.writeTo(message, wireOutput.writer);
    }

    /**
     * Writes the message-set item layout: tag 11 opens group field 1, field 2 holds the type id,
     * and field 3 carries the payload before tag 12 closes the group. Tag 26 is field 3 with wire
     * type 2.
     */
    public final void writeMessageSetItem(int fieldNumber, Object value) throws IOException {
        // A ByteSequence payload is already encoded and goes out through writeBytes. A message is
        // instead length-prefixed with getSerializedSize and written itself.
        if (value instanceof ByteSequence) {
            WireOutput wireOutput = output;
            ByteSequence byteString = (ByteSequence) value;
            WireOutputImpl stream = (WireOutputImpl) wireOutput;
            stream.writeUInt32NoTag(11);
            stream.writeInt32(2, fieldNumber);
            stream.writeBytes(3, byteString);
            stream.writeUInt32NoTag(12);
            return;
        }
        WireOutput wireOutput3 = output;
        WireMessage message = (WireMessage) value;
        WireOutputImpl wireOutput2 = (WireOutputImpl) wireOutput3;
        wireOutput2.writeUInt32NoTag(11);
        wireOutput2.writeInt32(2, fieldNumber);
        wireOutput2.writeUInt32NoTag(26);
        wireOutput2.writeUInt32NoTag(message.getSerializedSize());
        message.writeTo(wireOutput3);
        wireOutput2.writeUInt32NoTag(12);
    }

    public final void writeSInt32(int fieldNumber, int value) throws IOException {
        // ZigZag maps small magnitudes to small codes: -1 becomes 1, 1 becomes 2 and -2 becomes 3.
        // The shift supplies all-ones for negatives, and value + value is the doubled value.
        output.writeInt32(fieldNumber, (value >> 31) ^ (value + value));
    }

    public final void writeSInt64(int fieldNumber, long value) throws IOException {
        output.writeUInt64(fieldNumber, (value >> 63) ^ (value + value));
    }

    public final void writeInt32(int fieldNumber, int value) throws IOException {
        output.writeInt32(fieldNumber, value);
    }

    public final void writeInt64(int fieldNumber, long value) throws IOException {
        output.writeUInt64(fieldNumber, value);
    }

    public final void writeBool(int fieldNumber, boolean value) throws IOException {
        output.writeBool(fieldNumber, value);
    }

    public final void writeBytes(int fieldNumber, ByteSequence value) throws IOException {
        output.writeBytes(fieldNumber, value);
    }

    public final void writeEnum(int fieldNumber, int value) throws IOException {
        output.writeEnum(fieldNumber, value);
    }

    public final void writeFixed32(int fieldNumber, int value) throws IOException {
        output.writeFixed32(fieldNumber, value);
    }

    public final void writeFixed64(int fieldNumber, long value) throws IOException {
        output.writeFixed64(fieldNumber, value);
    }

    public final void writeSFixed32(int fieldNumber, int value) throws IOException {
        // Signed and unsigned fixed 32-bit fields share one byte layout, so no conversion is
        // needed; the same holds for the 64-bit pair below.
        output.writeFixed32(fieldNumber, value);
    }

    public final void writeSFixed64(int fieldNumber, long value) throws IOException {
        output.writeFixed64(fieldNumber, value);
    }

    public final void writeUInt32(int fieldNumber, int value) throws IOException {
        // Masking stops sign extension, so -1 is sent as 4294967295 and takes 5 varint bytes
        // rather than 10.
        output.writeUInt64(fieldNumber, value & 0xFFFFFFFFL);
    }

    public final void writeUInt64(int fieldNumber, long value) throws IOException {
        output.writeUInt64(fieldNumber, value);
    }
}
