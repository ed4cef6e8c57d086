/*
 * Lets any number of threads settle on one shared value: the first proposal stored by
 * compare-and-set wins and is never replaced. Subclasses supply prepare, which turns a proposal
 * into a candidate, and complete, which every caller of decide runs with the winning value, even
 * when the decision was made earlier.
 */
package com;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class ConsensusNode extends ConsensusBase {
    private volatile Object _consensus = DecisionConstants.NO_DECISION;
    public static final AtomicReferenceFieldUpdater<ConsensusNode, Object> CONSENSUS_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(ConsensusNode.class, Object.class, "_consensus");

    @Override
    public final Object decide(Object proposal) {
        Object consensus = this._consensus;
        // 首先检查已经共识 或者 传播
        if (consensus == DecisionConstants.NO_DECISION) {
            // prepare runs only when no decision was seen, but several threads may still prepare
            // at once; only one compare-and-set succeeds.
            consensus = tryDecide(prepare(proposal));
        }
        // 完成传播
        complete(proposal, consensus);
        return consensus;
    }

    @Override
    public ConsensusNode getNode() {
        return this;
    }

    /**
     * 在尚未达成共识时准备要提交的共识值，子类需要实现该方法
     * @param proposal 共识操作
     * @return 要提交的共识值
     */
    public abstract Object prepare(Object proposal);

    /**
     * 使用最终共识结果完成操作
     * @param proposal   共识操作
     * @param consensus  最终共识结果
     */
    public abstract void complete(Object proposal, Object consensus);

    public final Object tryDecide(Object proposal) {
        // 如果已经提交，则直接返回结果
        Object consensus = _consensus;
        if (consensus != DecisionConstants.NO_DECISION) return consensus;

        // 如果没有提交，则提交共识请求
        if (CONSENSUS_UPDATER.compareAndSet(this, DecisionConstants.NO_DECISION, proposal)) {
            consensus = proposal;
        } else {
            // A failed compare-and-set means another thread stored a value first, so that value is
            // returned instead of this proposal.
            consensus = _consensus;
        }
        return consensus;
    }

    public long getCount() {
        return 0;
    }

}
