/*
 * Provides a generic chain-of-responsibility base for receive handlers, and hands incoming
 * messages to PacketPipeline.action. A handler that accepts a message runs preProcess and then
 * process. Otherwise it passes the message to its successor, and a message no handler accepts is
 * silently dropped.
 */
package jd.dd.network.tcp;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.processor.PacketPipeline;

public class RecvProcessor {

    /**
     * 责任链中的处理器，当前处理不了的消息交给后继者
     */
    public abstract static class IRecvProcesser<T> {
    	
    	protected IRecvProcesser successor;
        
    	public IRecvProcesser setSuccessor (IRecvProcesser successor) {
    		this.successor = successor;
    		
    		// Returns the successor rather than this, so a.setSuccessor(b).setSuccessor(c) builds
    		// the chain a, b, c.
    		return successor;
    	}
    	
    	/**
    	 * 如果当前处理不了，就交给后继者处理
    	 * @param message
    	 *
    	 */
    	public void handleMessage (T message) {
    		if (accept(message)) {
    			preProcess(message);
    			process(message);
    		} else {
    			if (successor != null) {
    				successor.handleMessage(message);
    			}
    		}
    	}
    	protected void preProcess(T message) {
    	}
		public  abstract boolean accept(T message);
        public abstract void process(T message);
     }
	
	public void processPacket(BaseMessage message) {
		PacketPipeline.action(message);
	}
}
