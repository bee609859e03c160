package app.database.binding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解表字段的映射关系；
 * 
 */
@Target({ ElementType.FIELD, ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface DbTable {

	/**
	 * 是否为表字段
	 */
	boolean isColumn() default false;

	/**
	 * 数据库表名
	 */
	String tableName() default "";

	/**
	 * 是否自增
	 */
	boolean autoincrement() default false;

}
