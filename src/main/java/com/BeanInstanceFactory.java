/*
 * Answers each get by calling the inherited create with the same context, so nothing is kept here
 * between calls.
 */
package com;

import org.koin.core.definition.BeanDefinition;

public final class BeanInstanceFactory extends InstanceHolder {
    public BeanInstanceFactory(BeanDefinition beanDefinition) {
        super(beanDefinition);
    }

    @Override
    public Object get(ResolutionContext context) {
        return create(context);
    }
}
