/*
 * Builds a ContextAction from the context held in SjkAgent.contextRef and executes it.
 */
package com.bratador.analysis;

final class ChartRefreshTask implements Runnable {
    @Override
    public void run() {
        // 使用当前上下文执行
        ContextAction action = new ContextAction(SjkAgent.contextRef.get());
        action.execute();
    }
}
