package org.lanbenex.pelvadex.db.generic;

import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.lanbenex.pelvadex.db.DataAccessException;
import org.lanbenex.pelvadex.db.RecordCreator;

/**
 * A {@linkplain RecordCreator} that fabricates JavaBeans from table records through the methods annotated with
 * {@link Setter}.
 */
public class GenericRecordCreator<R> implements RecordCreator<R>
	{

	private static final Class<Setter> SETTER_CLASS = Setter.class;

	private Class<R> recordClass;

	private List<FieldManager<R>> managers;

	/**
	 * Collects the fields to be filled for each created bean, one for each method annotated with {@link Setter}.
	 * 
	 * @throws NoSuchMethodException
	 *             If the DAO has no getter with the name given by an annotation.
	 */
	public GenericRecordCreator(Object dao, Class<R> recordClass) throws NoSuchMethodException
		{

		this.recordClass = recordClass;

		// getMethods lists public methods, inherited ones included, so annotated setters must be
		// public. Their order is unspecified, so fields are filled in no fixed order.
		final Method[] methods = recordClass.getMethods();

		this.managers = new ArrayList<>();

		for (Method method : methods)
			{
			final Setter s = method.getAnnotation(SETTER_CLASS);
			if (s != null)
				{
				final String name = s.field();
				final String getterName = s.getter();
				FieldManager<R> manager = new FieldManager<>(method, dao, name, getterName);
				this.managers.add(manager);
				}

			}

		}

	/**
	 * Fabricates a JavaBean from the current ResultSet record.
	 * 
	 * @return The JavaBean filled with fields related data extracted from the record.
	 */
	@Override
	public R createRecord(ResultSet rs)
		{

		try
			{

			// A new bean is created for each row, so the bean class needs an accessible
			// no-argument constructor.
			final R bean = recordClass.getDeclaredConstructor().newInstance();

			for (FieldManager<R> manager : managers)
				manager.fillField(bean, rs);

			return bean;

			}
		catch (Exception e)
			{
			throw new DataAccessException(e);
			}
		}

	}
