/*
 * Checks IGVSocket against a one-connection loopback server running on its own thread. Each
 * IGVSocket method sends one command line and returns the single reply line, and constructing the
 * socket with nothing listening on the port fails at once.
 */
package com.norrenix.acromics.igv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * Talks to a peer on a loopback port that answers each batch command line with one line, as IGV
 * does.
 */
public class IGVSocketTest {

	@Test(timeout = 10000)
	public void eachCommandGoesOutAsALineAndItsAnswerComesBack() throws Exception {
		// Synchronized because the peer thread adds to it while the test thread reads it at the
		// end.
		List<String> lReceived = Collections.synchronizedList(new ArrayList<String>());
		// Port 0 lets the system pick a free port, and a backlog of 1 is enough for the one
		// client.
		ServerSocket lServer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		Thread lPeer = new Thread(() -> {
			try (Socket lSocket = lServer.accept()) {
				BufferedReader lIn = new BufferedReader(new InputStreamReader(lSocket.getInputStream()));
				PrintWriter lOut = new PrintWriter(lSocket.getOutputStream(), true);
				String line;
				while ((line = lIn.readLine()) != null) {
					lReceived.add(line);
					// Bare "snapshot" gets an error reply, which shows that IGVSocket hands back
					// whatever the reply says instead of checking it.
					lOut.println(line.equals("snapshot") ? "ERROR no file" : "OK");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		lPeer.start();

		IGVSocket lSocket = new IGVSocket("127.0.0.1", lServer.getLocalPort());
		assertEquals("OK", lSocket.newSession());
		assertEquals("OK", lSocket.load("/data/a.bam"));
		assertEquals("OK", lSocket.go("chr1:100-200"));
		assertEquals("OK", lSocket.snapshotDirectory("/tmp/shots"));
		assertEquals("OK", lSocket.snapshot("a.png"));
		assertEquals("ERROR no file", lSocket.snapshot());
		lServer.close();

		// The peer records each line before answering it, so all six lines are in the list once
		// the last reply has come back.
		assertEquals(List.of("new", "load /data/a.bam", "goto chr1:100-200", "snapshotDirectory /tmp/shots",
				"snapshot a.png", "snapshot"), lReceived);
	}

	@Test(timeout = 10000)
	public void noPeerOnThePortFailsAtOnce() throws Exception {
		// Binding and then closing gives a port that very likely has no listener, so the connect
		// is refused.
		ServerSocket lServer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		lServer.close();
		try {
			// The constructor connects at once and reports the refusal as an UncheckedIOException.
			new IGVSocket("127.0.0.1", lServer.getLocalPort());
			fail();
		} catch (UncheckedIOException e) {
			// connection refused
		}
	}
}
