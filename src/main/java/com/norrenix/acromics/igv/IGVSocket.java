/*
 * Drives a running IGV instance over a plain TCP text protocol. Each public command writes one
 * line, such as "goto " followed by the destination, then blocks reading exactly one reply line,
 * which control checks before returning it. The socket, writer and reader are opened once in the
 * constructor and shared by every call. Replies are therefore paired with commands only by order,
 * and close should come last.
 */
package com.norrenix.acromics.igv;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.net.Socket;

/**
 * Sends IGV commands as string commands over a port and reads back the responses.
 */
public class IGVSocket { 
    
	private Socket socket;     
    private PrintWriter out;     
    private BufferedReader in; 
    
    public IGVSocket() {
    	
        this("127.0.0.1", 60151); // default is local machine
    }

    /**
     * Connects at once, so the IGV port must already be listening when the object is built. The
     * IOException is wrapped as unchecked, which is why no constructor declares a checked
     * exception.
     */
    public IGVSocket(String aHost, int aPort) {
    	
        try {            
        	
        	socket = new Socket(aHost, aPort);            
            // Autoflush is on, so each println reaches IGV before readLine starts waiting; without
            // it the call would wait for a reply to a command that was never sent.
            out = new PrintWriter(socket.getOutputStream(), true);             
            in = new BufferedReader(new InputStreamReader(socket.getInputStream()));        
        } 
        catch (IOException ioe) {
        	throw new UncheckedIOException(ioe);
        }     
    } 
    
    /**
     * Every command method follows the same send, read one line, check pattern; a command that
     * answers with several lines would leave extra lines that the next call would read as its own
     * reply.
     */
    public String go(String aDestination) throws IOException {

        out.println("goto " + aDestination);         
        String response = in.readLine();         
        return control(response);
    }
    
    public String snapshotDirectory(String aDirectory) throws IOException {
    	
        out.println("snapshotDirectory " + aDirectory);         
        String response = in.readLine();         
        return control(response);
    }
    
    public String snapshot(String aFile) throws IOException {
    	
        out.println("snapshot " + aFile);         
        String response = in.readLine();         
        return control(response);
    }
    
    public String snapshot() throws IOException {    	
    	
        out.println("snapshot");         
        String response = in.readLine();         
        return control(response);
    }
     
    
    public String newSession() throws IOException {
    	
        out.println("new");         
        String response = in.readLine();         
        return control(response);
    }
    
    public String load(String aFile) throws IOException {
    	
    	out.println("load " + aFile);         
        String response = in.readLine();         
        return control(response);
    }
    
    public void close() throws IOException {
    	
        // Closing the socket also closes its input and output streams, so no command may be sent
        // afterwards.
        socket.close();
    }
    
    
    /**
     * Any reply that contains "OK" anywhere counts as success. Other replies are printed to stderr
     * but still returned unchanged; a closed connection throws an IOException.
     */
    private String control(String aResponse) throws IOException {
    	
        // readLine returns null only at end of stream, meaning IGV closed the socket.
        if (aResponse == null) {
            throw new IOException("IGV closed the connection!!");
        }
        // A plain substring test: "OK" passes, and so would any longer reply that happens to
        // contain those two letters.
        if (aResponse.indexOf("OK") == -1) {
            System.err.println("Error returned from IGV socket!!");            
            System.err.println(aResponse);
        }        
        return aResponse;
    }
}
