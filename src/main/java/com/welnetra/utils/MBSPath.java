package com.welnetra.utils;

import java.io.File;

public class MBSPath{

	// a plug-in's settings file, under the server's working folder
	public static File configPath(String name){
		// Relative path, with .yml appended to name; folders are not created here.
		return new File("plugins/MBS", name + ".yml");
	}
}
