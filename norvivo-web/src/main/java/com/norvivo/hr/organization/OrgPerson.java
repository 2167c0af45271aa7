/*
 * Represents an employee as a node in an organization hierarchy. It holds a Tree built with this
 * person and forwards its ITree methods to that tree. It also carries the person's SPM case,
 * nominations and evaluations. printTree walks the child trees recursively, reading each child's
 * element as an OrgPerson, to render an indented outline.
 */
package com.norvivo.hr.organization;

import com.norvivo.core.common.util.tree.CyclicTreeException;
import com.norvivo.core.common.util.tree.ITree;
import com.norvivo.core.common.util.tree.Tree;
import com.norvivo.core.erp.hr.info.EmployeeMaster;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionList;
import com.norvivo.hr.spm.interaction.info.CaseInteraction;
import com.norvivo.hr.spm.interaction.info.NominationInteractionList;

import java.util.Iterator;

@SuppressWarnings({ "unchecked", "serial" })
public class OrgPerson extends EmployeeMaster implements ITree {

    // These three fields are only stored and returned here; nothing else in this class reads them.
    private CaseInteraction SPMCase;
    private NominationInteractionList nominations;
    private EvaluationInteractionList evaluations;
    // Every delegating method below reads through getTree(), so replacing the node via setTree
    // redirects all of them at once.
    private Tree tree = new Tree(this);

    public void setTree(Tree tree) {
        this.tree = tree;
    }

    public Tree getTree() {
        return tree;
    }

    @Override
    public Object getElement() {
        return getTree().getElement();
    }

    @Override
    public void setElement(Object element) {
        getTree().setElement(element);
    }

    @Override
    public Tree getParent() {
        return getTree().getParent();
    }

    @Override
    public Tree[] getParents() {
        return getTree().getParents();
    }

    @Override
    public Tree getTopNode() {
        return getTree().getTopNode();
    }

    @Override
    public boolean isParent(Tree parent) {
        return getTree().isParent(parent);
    }

    @Override
    public boolean isDistantParent(Tree parent) {
        return getTree().isDistantParent(parent);
    }

    @Override
    public boolean canReparent(Tree newParent) {
        return getTree().canReparent(newParent);
    }

    @Override
    public void reParent(Tree newParent) {
    }

    @Override
    public boolean isPeer(Tree aTree) {
        return getTree().isPeer(aTree);
    }

    @Override
    public Tree[] getPeers() {
        return getTree().getPeers();
    }

    @Override
    public boolean hasChildren() {
        return getTree().hasChildren();
    }

    @Override
    public Iterator getChildren() {
        return getTree().getChildren();
    }

    @Override
    public int getNumChildren() {
        return getTree().getNumChildren();
    }

    @Override
    public void addChild(Tree child) throws CyclicTreeException {
        getTree().addChild(child);
    }

    @Override
    public boolean isChild(Tree child) {
        return getTree().isChild(child);
    }

    @Override
    public boolean isDistantChild(Tree child) {
        return getTree().isDistantChild(child);
    }

    @Override
    public void removeChild(Tree child) {
        getTree().removeChild(child);
    }

    @Override
    public void removeAllChildren() {
        getTree().removeAllChildren();
    }

    @Override
    public String toString() {
        // The suggest string is the label printTree writes for each node.
        return super.getSuggestString();
    }

    // Appends inTree and then each descendant, depth first, one line per node, prefixed by
    // indentLevel + 2 bars, with each child getting one more bar than its parent. For example, a
    // call with indentLevel 0 writes "||" before the root and "|||" before each child. A null
    // buffer is replaced by a new one, and the buffer is returned so the caller can pick it up.
    public StringBuffer printTree(int indentLevel, OrgPerson inTree,
            StringBuffer buffer) {
        int i;

        ++indentLevel;
        if (buffer == null)
            buffer = new StringBuffer();

        for (i = 0; i <= indentLevel; i++) {
            buffer.append("|");
        }

        buffer.append(inTree.toString());
        buffer.append('\n');

        OrgPerson person = null;
        Tree theTree = null;
        Iterator iChild = null;

        if (inTree.hasChildren()) {
            for (iChild = inTree.getChildren(); iChild.hasNext();) {
                theTree = (Tree) iChild.next();
                // Each child tree's element must be an OrgPerson, otherwise this cast throws
                // ClassCastException.
                person = (OrgPerson) theTree.getElement();
                // The same buffer is passed down, so descendants' lines land in it in visiting
                // order, while the already incremented indentLevel deepens each level.
                printTree(indentLevel, person, buffer);
            }

            return buffer;
        } else
            return buffer;
    }

    public void setSPMCase(CaseInteraction sPMCase) {
        this.SPMCase = sPMCase;
    }

    public CaseInteraction getSPMCase() {
        return SPMCase;
    }

    public void setNominations(NominationInteractionList nominations) {
        this.nominations = nominations;
    }

    @Override
    public NominationInteractionList getNominations() {
        return nominations;
    }

    @Override
    public void setEvaluations(EvaluationInteractionList evaluations) {
        this.evaluations = evaluations;
    }

    @Override
    public EvaluationInteractionList getEvaluations() {
        return evaluations;
    }

}
