/*
 * Reads a UDP stream from the host and port in a URI as a data source. open resolves the host and
 * binds a socket to that address, joining the group when the address is multicast, and then
 * reports the transfer as started. read hands out each received datagram in pieces, receiving a
 * new one only after the previous one has been fully read. close leaves the group, closes the
 * socket and reports the transfer as ended, but only if open had succeeded.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;
import java.util.Objects;

public final class UdpDataSource extends BaseDataSource {
   /**
    * Holds one datagram at a time; receive truncates any datagram longer than its 2000 bytes.
    */
   public final byte[] packetBuffer;
   public final DatagramPacket packet;
   public Uri uri;
   public DatagramSocket socket;
   public MulticastSocket multicastSocket;
   public InetAddress address;
   public final int socketTimeoutMillis;
   public boolean opened;
   // Bytes of the last received packet that have not been read yet.
   public int packetRemaining;

   public UdpDataSource() {
      super(true);
      // receive waits at most 8000 ms before it throws SocketTimeoutException.
      this.socketTimeoutMillis = 8000;
      byte[] buffer = new byte[2000];
      this.packetBuffer = buffer;
      this.packet = new DatagramPacket(buffer, 0, 2000);
   }

   @Override
   public final void close() {
      this.uri = null;
      MulticastSocket multicast = this.multicastSocket;
      if (multicast != null) {
         try {
            InetAddress group = this.address;
            // The group must be left before the socket closes; for multicast, socket holds this
            // same object, so the close below closes it.
            multicast.leaveGroup(group);
         } catch (IOException ignored) {
         }

         this.multicastSocket = null;
      }

      DatagramSocket datagramSocket = this.socket;
      if (datagramSocket != null) {
         datagramSocket.close();
         this.socket = null;
      }

      this.address = null;
      this.packetRemaining = 0;
      // The opened flag keeps transferEnded paired with the transferStarted in open; a close after
      // a failed open, or a second close, does not report it again.
      if (this.opened) {
         this.opened = false;
         this.transferEnded();
      }

   }

   @Override
   public final Uri getUri() {
      return this.uri;
   }

   @Override
   public final long open(DataSpec dataSpec) throws UdpDataSourceException {
      Uri dataUri = dataSpec.uri;
      this.uri = dataUri;
      String host = dataUri.getHost();
      Objects.requireNonNull(host);

      int port = this.uri.getPort();
      this.f();

      try {
         InetAddress inetAddress = InetAddress.getByName(host);
         this.address = inetAddress;
         // The socket is bound to host:port as its local address, so it receives datagrams sent
         // there rather than connecting to a remote peer.
         InetSocketAddress socketAddress = new InetSocketAddress(inetAddress, port);
         if (this.address.isMulticastAddress()) {
            this.multicastSocket = new MulticastSocket(socketAddress);
            this.multicastSocket.joinGroup(this.address);
            this.socket = this.multicastSocket;
         } else {
            this.socket = new DatagramSocket(socketAddress);
         }

         this.socket.setSoTimeout(this.socketTimeoutMillis);
      } catch (SecurityException e) {
         // SecurityException and IOException map to different error codes, and both leave opened
         // false.
         throw new UdpDataSourceException(2006, e);
      } catch (IOException e) {
         throw new UdpDataSourceException(2001, e);
      }

      this.opened = true;
      this.transferStarted(dataSpec);
      // Returns -1 as the length; open does not compute a length for the stream.
      return -1L;
   }

   @Override
   public final int read(byte[] buffer, int offset, int length) {
      if (length == 0) {
         return 0;
      } else {
         int remaining = this.packetRemaining;
         DatagramPacket receivedPacket = this.packet;
         // A new datagram is received only after the previous one has been fully read, so the
         // unread tail in packetBuffer is never overwritten.
         if (remaining == 0) {
            try {
               DatagramSocket datagramSocket = this.socket;
               datagramSocket.receive(receivedPacket);
            } catch (SocketTimeoutException e) {
               // A timeout gets its own error code, separate from other I/O errors.
               throw new UdpDataSourceException(2002, e);
            } catch (IOException e) {
               throw new UdpDataSourceException(2001, e);
            }

            int packetLength = receivedPacket.getLength();
            this.packetRemaining = packetLength;
            this.bytesTransferred(packetLength);
         }

         // The read position is derived from the bytes left: with a 1500-byte packet and length
         // 1000, the first call copies bytes 0 to 999 and leaves 500, and the next call starts at
         // 1500 - 500 = 1000 and copies the last 500.
         int packetOffset = receivedPacket.getLength() - this.packetRemaining;
         int bytesToRead = Math.min(this.packetRemaining, length);
         System.arraycopy(this.packetBuffer, packetOffset, buffer, offset, bytesToRead);
         this.packetRemaining -= bytesToRead;
         return bytesToRead;
      }
   }
}
