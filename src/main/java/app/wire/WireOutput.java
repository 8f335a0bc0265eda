/*
 * Base for protobuf encoders. The static compute methods predict how many bytes a value takes as a
 * varint or with a length prefix, and the abstract write methods are the primitives a subclass
 * implements. The writer field is set by the ProtoWriter constructor, which links the two for
 * nested message writes. Message size methods read the message's cached size and fill it on first
 * use, so that size stays valid only while the message is unchanged.
 */
package app.wire;

import java.io.IOException;
import java.util.logging.Logger;

public abstract class WireOutput extends ByteOutput {
    public static final Logger LOGGER = Logger.getLogger(WireOutput.class.getName());
    /**
     * Read once from PlatformSupport when the class loads.
     */
    public static final boolean fastPathEnabled = PlatformSupport.FAST_PATH_AVAILABLE;

    public ProtoWriter writer;

    public WireOutput() {
        super(null);
    }

    public static int computeBytesSize(ByteSequence bytes) {
        int bodyLength = bytes.size();
        // The length prefix is a varint of the body length, so a 200-byte body costs 2 + 200 = 202
        // bytes.
        return computeUInt32SizeNoTag(bodyLength) + bodyLength;
    }

    // A group is framed by a start tag and an end tag of the same size.
    @Deprecated
    public static int computeGroupSize(int fieldNumber, WireMessage value, MessageSchema schema) {
        // Example: field 20 gives a tag value of 160, which needs 2 bytes, so the start and end
        // tags together take 4. The group body itself carries no length prefix.
        int startTagSize = 2 * (computeUInt32SizeNoTag(fieldNumber << 3));
        AbstractWireMessage message = (AbstractWireMessage) value;
        int messageSize = message.getCachedSize();
        if (messageSize == -1) {
            messageSize = schema.computeSize(message);
            message.setCachedSize(messageSize);
        }
        return startTagSize + messageSize;
    }

    public static int computeInt32SizeNoTag(int value) {
        if (value >= 0) {
            // Negative int32 values are sign-extended to 64 bits on the wire, which is why they
            // always take 10 bytes.
            return computeUInt32SizeNoTag(value);
        } else {
            return 10;
        }
    }

    public static int computeMessageSize(WireMessage value, MessageSchema schema) {
        AbstractWireMessage message = (AbstractWireMessage) value;
        int messageSize = message.getCachedSize();
        if (messageSize == -1) {
            messageSize = schema.computeSize(message);
            message.setCachedSize(messageSize);
        }
        // Body plus its varint length prefix: a 300-byte message costs 2 + 300 = 302 bytes.
        return computeUInt32SizeNoTag(messageSize) + messageSize;
    }

    public static int computeStringSize(String value) {
        int length;
        try {
            length = Utf8Encoding.encodedLength(value);
        } catch (Utf8EncodingException e) {
            byte[] bytes = value.getBytes(TextEncoding.CHARSET);
            length = bytes.length;
        }
        return computeUInt32SizeNoTag(length) + length;
    }

    public static int computeTagSize(int fieldNumber) {
        // Setting the wire type in the low 3 bits never changes the varint length, so fieldNumber
        // << 3 alone sizes the tag.
        return computeUInt32SizeNoTag(fieldNumber << 3);
    }

    // Number of bytes in the varint encoding of value, 7 bits per byte.
    public static int computeUInt32SizeNoTag(int value) {
        // Each mask tests the bits above 7, 14, 21 and 28. Values below 128 take 1 byte, and 300
        // takes 2. Negative ints fail every test and take 5, as if unsigned.
        if ((value & 0xFFFFFF80) == 0) {
            return 1;
        }
        if ((value & 0xFFFFC000) == 0) {
            return 2;
        }
        if ((0xFFE00000 & value) == 0) {
            return 3;
        }
        if ((0xF0000000 & value) == 0) {
            return 4;
        }
        return 5;
    }

    // Number of bytes in the varint encoding of value; negative values always take 10 bytes.
    public static int computeUInt64SizeNoTag(long value) {
        // After the one-byte case, n starts at 2 and grows with how many high bits are set.
        // Example: 2^35 adds 4 and shifts down to 2^7, then passes both remaining checks, giving
        // 6. A value of 300 stays at 2.
        if ((value & (~((1L << 7) - 1))) == 0) {
            return 1;
        }
        if (value < 0) {
            return 10;
        }
        int n = 2;
        if ((value & (~((1L << 35) - 1))) != 0) {
            n += 4;
            value >>>= 28;
        }
        if ((value & (~((1L << 21) - 1))) != 0) {
            n += 2;
            value >>>= 14;
        }
        if ((value & (~((1L << 14) - 1))) != 0) {
            n += 1;
        }
        return n;
    }

    public abstract void writeString(int fieldNumber, String value) throws IOException;

    /**
     * writeGroup passes wire types 3 and 4 here to open and close a group.
     */
    public abstract void writeTag(int fieldNumber, int wireType) throws IOException;

    public abstract void writeInt32(int fieldNumber, int value) throws IOException;

    /**
     * The NoTag variants write just the value with no field key. Callers such as writeMessage pair
     * them with a key they write themselves.
     */
    public abstract void writeUInt32NoTag(int value) throws IOException;

    public abstract void writeUInt64(int fieldNumber, long value) throws IOException;

    public abstract void writeUInt64NoTag(long value) throws IOException;

    public abstract void writeRawByte(byte value) throws IOException;

    public abstract void writeBool(int fieldNumber, boolean value) throws IOException;

    public abstract void writeBytes(int fieldNumber, ByteSequence value) throws IOException;

    public abstract void writeFixed32(int fieldNumber, int value) throws IOException;

    public abstract void writeFixed32NoTag(int value) throws IOException;

    public abstract void writeFixed64(int fieldNumber, long value) throws IOException;

    public abstract void writeFixed64NoTag(long value) throws IOException;

    public abstract void writeEnum(int fieldNumber, int value) throws IOException;

    public abstract void writeInt32NoTag(int value) throws IOException;
}
