package com;

public
interface ChildProvider extends TreeNode
{
	TreeNode getChild(int i);
}
