package com.welnetra.connection;

public class Update{

	// the plug-in's registration with the connection library
	public static void registerPlugin(String name, String version){
		// Only prints to standard output; nothing is recorded.
		System.out.println("MBS Connection: " + name + " v" + version + " 등록되었습니다.");
	}
}
