/*
 * Declares how one message type is parsed from a stream, ByteString, CodedInputStream, ByteBuffer
 * or byte array. Results are returned as Object, so callers cast to the concrete type. Each source
 * has a plain form and a form taking an ExtensionRegistryLite, which supplies the extensions that
 * can be recognized while parsing. Any failure is reported as InvalidProtocolBufferException.
 */
package com.rallanor.allvideodownloaderapp;

import java.io.InputStream;
import java.nio.ByteBuffer;

public interface MessageParser {
    /**
     * Delimited forms read a varint length prefix and then exactly that many bytes, so several
     * messages can be read back to back from one stream.
     */
    Object parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException;

    Object parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException;

    Object parseFrom(ByteString byteString) throws InvalidProtocolBufferException;

    Object parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException;

    Object parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException;

    Object parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException;

    Object parseFrom(InputStream inputStream) throws InvalidProtocolBufferException;

    Object parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException;

    Object parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException;

    Object parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException;

    Object parseFrom(byte[] bytes) throws InvalidProtocolBufferException;

    /**
     * Only bytes in the range from offset up to offset plus length are parsed. For example, offset
     * 4 and length 10 read indexes 4 through 13.
     */
    Object parseFrom(byte[] bytes, int offset, int length) throws InvalidProtocolBufferException;

    Object parseFrom(byte[] bytes, int offset, int length, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException;

    Object parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException;

    /**
     * Partial forms skip the check that all required fields are set, so they can return a message
     * that the matching full form would reject.
     */
    Object parsePartialDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException;

    Object parsePartialDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException;

    Object parsePartialFrom(ByteString byteString) throws InvalidProtocolBufferException;

    Object parsePartialFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException;

    Object parsePartialFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException;

    Object parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException;

    Object parsePartialFrom(InputStream inputStream) throws InvalidProtocolBufferException;

    Object parsePartialFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException;

    Object parsePartialFrom(byte[] bytes) throws InvalidProtocolBufferException;

    Object parsePartialFrom(byte[] bytes, int offset, int length) throws InvalidProtocolBufferException;

    Object parsePartialFrom(byte[] bytes, int offset, int length, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException;

    Object parsePartialFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException;
}
