package com.rallario.hardware;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * Used to detect CPU speed.
 */
public final class CpuSpeedDetector {

	/**
	 * The result is computed on the first call and then cached for the process lifetime.
	 */
	private static boolean cpuChecked = false;
	/**
	 * Whether the CPU max frequency reaches the high speed threshold.
	 */
	private static boolean cpuHighSpeed = false;
	
	/**
	 * Reading cpu max frequency.
	 * 
	 * @return	Max frequency of CPU
	 */
	private static String readCpuMaxFreq() {
		// The leading "0" keeps the result numeric: a failed read parses to 0, and "1500000"
		// becomes "01500000".
		String result = "0";
		Process process = null;
		try {
			String[] cmds = {"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"};
			ProcessBuilder procBuilder = new ProcessBuilder(cmds);
			process = procBuilder.start();
			InputStream inStream = process.getInputStream();
			byte[] re = new byte[24];
			result = "0";
			while(inStream.read(re) != -1){
				result = result + (new String(re));
			}
			inStream.close();
		} catch(IOException e) {
			e.printStackTrace();
		} finally {
			if(process != null) {
				closeQuietly(process.getOutputStream());
				closeQuietly(process.getErrorStream());
				closeQuietly(process.getInputStream());
				process.destroy();
			}
		}
		return result.trim();
	}
	
	private static void closeQuietly(Closeable c) {
		try {
			c.close();
		} catch(IOException e) {
			// ignore
		}
	}
	
	public static boolean isHighEndCpu() {
		// Check CPU speed
		if(!cpuChecked) {
			String cpuMaxSpeedStr = CpuSpeedDetector.readCpuMaxFreq();
			// Both values are in kHz, so 1025000 means 1.025 GHz.
			long cpuMaxSpeed = Integer.valueOf(cpuMaxSpeedStr);
			// 1GHz = 1e+9Hz = 1e+6KHz
			cpuHighSpeed = cpuMaxSpeed >= 1025000L;
			cpuChecked = true;
		}
		return cpuHighSpeed;
	}
}
