package MelreRen;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.Socket;
import java.net.SocketException;

//Socket buffer and file settings used by the connector.
class SocketTuning implements SocketConfigurator {

	//  Sets the size of the incoming socket buffer when the size
	//  passed in is larger than 2048 bytes.
	public void setReceiveBuffer(Socket socket,int socketBufferSize) throws SocketException{
		// Sizes of 2048 bytes or less leave the platform default in place; for example, 2048 is
		// ignored and 2049 is applied.
		if (socketBufferSize > 1024*2) {
			socket.setReceiveBufferSize(socketBufferSize);
		}
	}

	//  Sets the size of the outgoing socket buffer when the size
	//  passed in is larger than 2048 bytes.
	public void setSendBuffer(Socket socket,int socketBufferSize) throws SocketException{
		if (socketBufferSize > 1024*2) {
			socket.setSendBufferSize(socketBufferSize);
		}
	}


	//  Opens the file for reading and writing and sizes it to the given length.
	public RandomAccessFile openFile(String fileName, long length) throws IOException {
		// Seeking to the length and then setting it grows or truncates the file to exactly that
		// many bytes and leaves the pointer at the end.
		RandomAccessFile raf = new RandomAccessFile(fileName, "rw");
		raf.seek(length);
		raf.setLength(length);
		return raf;

	}
}
