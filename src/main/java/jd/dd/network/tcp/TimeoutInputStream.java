/*
 * Gives a stream single-byte reads with a time limit. Each read runs on one background executor
 * thread, and the caller waits at most timeout milliseconds for it. A time-out, a read failure or
 * the end of the stream all surface as IOException. close stops the executor and then closes the
 * wrapped stream.
 */
package jd.dd.network.tcp;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class TimeoutInputStream {
	
	private final InputStream in;
	private long timeout;
	private ExecutorService executor=Executors.newSingleThreadExecutor();
	
	public TimeoutInputStream(InputStream in,long timeout){
		this.in=in;
		this.timeout =timeout;
	}
	Callable<Integer> readTask = new Callable<Integer>() {
		@Override
		public Integer call() throws IOException {
			return in.read();
		}
	};
	
	public int read()throws IOException{
		Future<Integer> future=executor.submit(readTask);
		int retval=0;
		try {
			// Timeout, interruption and an IOException thrown inside call all land in the catch
			// block below.
			retval=future.get(timeout, TimeUnit.MILLISECONDS);
		} catch (Exception e) {
			e.printStackTrace();
			throw new IOException("read byte timeout "+retval);
		} 
		// read returns -1 at end of stream; here that becomes an IOException, so callers never see
		// -1.
		if(retval<0){
			throw new IOException("read byte return :"+retval);
		}
		return retval;
	}
	public void close() throws IOException{
		executor.shutdownNow();
		if(in!=null){
			in.close();
		}
	}

}
