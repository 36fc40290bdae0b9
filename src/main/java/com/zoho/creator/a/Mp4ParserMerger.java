/*
 * Appends a second MP4 audio file onto the end of a main one in place, using mp4parser to join
 * tracks paired by index. The merged container is first written to "<main>.tmp", copied over the
 * main file, and then the second file and the temporary file are deleted. When the main file is
 * missing or empty, the second file is simply copied into its place and deleted. The return value
 * is true only when the deletions succeed; any exception is printed and false is returned.
 */
package com.zoho.creator.a;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.Channels;
import java.nio.channels.WritableByteChannel;
import java.util.List;

public class Mp4ParserMerger {

	public static boolean appendAudioFiles(String mainAudioFileName, String anotherAudioFileName) {
		boolean isFileDeleted = false;
		try {
			File mainFile = new File(mainAudioFileName);
			File anotherFile = new File(anotherAudioFileName);
			if (mainFile.exists() && mainFile.length() > 0) {
				String tmpAudFileName = mainAudioFileName + ".tmp";
				// Movie one is the file being appended and movie two is the main file; AppendTrack
				// receives the main track first, so its samples come first.
				Movie audioMovieOne = MovieCreator.build(new FileDataSourceImpl(anotherAudioFileName));
				Movie audioMovieTwo = MovieCreator.build(new FileDataSourceImpl(mainAudioFileName));
				Movie finalAudio = new Movie();
				List<Track> audioMovieOneTracks = audioMovieOne.getTracks();
				List<Track> audioMovieTwoTracks = audioMovieTwo.getTracks();
				// Tracks are paired by index, so both files need the same track count; otherwise
				// get(i) throws and the catch returns false.
				for (int i = 0; i<audioMovieOneTracks.size() || i<audioMovieTwoTracks.size(); i++) {
					finalAudio.addTrack(new AppendTrack(audioMovieTwoTracks.get(i), audioMovieOneTracks.get(i)));
		        }
		        Container result = new DefaultMp4Builder().build(finalAudio);

		        // Writing to a temporary file first means the main file is overwritten only after
		        // the merged container is fully written.
		        FileOutputStream fos = new FileOutputStream(new File(String.format(tmpAudFileName)));
		        WritableByteChannel bb = Channels.newChannel(fos);
		        try{
			        result.writeContainer(bb);
		        }finally{
		        	fos.close();
		        }
		        copyAudioFile(tmpAudFileName,mainAudioFileName);
		        // The && short-circuits: if deleting the appended file fails, the temporary file
		        // is not deleted and false is returned.
		        return (anotherFile.delete() && new File(tmpAudFileName).delete());
				}
				else{
					/** Main audio file is missing or empty, so there is nothing to merge:
					 	copy the new audio file into its place. **/
					copyAudioFile(anotherAudioFileName,mainAudioFileName);
					return (anotherFile.delete());
				}
		} catch (Exception e) {
			// Exceptions are printed and swallowed, and the method falls through to return false.
			e.printStackTrace();
		}
		return isFileDeleted;
	}

	/**
	 * Errors are printed and passed on, so the caller reports the failed copy.
	 */
	private static void copyAudioFile(String from,String destination) throws IOException{
		FileInputStream inStream = null;
    	FileOutputStream outStream = null;
		try{
			inStream = new FileInputStream(from);
			// Opening the destination creates or truncates it, so its old content is replaced by
			// the copy.
			outStream = new FileOutputStream(destination);
			byte[] buf = new byte[1024];
			int len;
			// The loop copies in 1024-byte chunks until read returns -1 at end of file.
			while ((len = inStream.read(buf)) > 0) {
				outStream.write(buf, 0, len);
			}
		}catch (FileNotFoundException e) {
			e.printStackTrace();
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}finally{
			try{
				inStream.close();
				outStream.close();
			}catch(IOException e){
				e.printStackTrace();
			}
		}
	}
	
}
