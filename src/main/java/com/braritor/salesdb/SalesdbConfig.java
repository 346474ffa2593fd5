/*
 * Builds a chain of beans: the data source feeds the Hibernate session factory, which feeds the
 * transaction manager that @EnableTransactionManagement uses. The component scan picks up the DAOs
 * and services that rely on them.
 */
package com.braritor.salesdb;

import java.util.Properties;

import javax.sql.DataSource;

import org.hibernate.SessionFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.orm.hibernate5.HibernateTransactionManager;
import org.springframework.orm.hibernate5.LocalSessionFactoryBean;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * Spring configuration of the salesdb services, their DAOs and the embedded H2 database, in memory
 * unless the system property salesdb.url names another H2 URL.
 */
@Configuration
@ComponentScan("com.braritor.salesdb")
@EnableTransactionManagement
public class SalesdbConfig {

	@Bean
	public DataSource salesdbDataSource() {
		// DB_CLOSE_DELAY=-1 keeps the in-memory H2 database alive until the JVM exits. Without it,
		// H2 drops the database when its last connection closes, and DriverManagerDataSource opens
		// a new connection for every request, so tables and rows would vanish between calls.
		return new DriverManagerDataSource(System.getProperty("salesdb.url", "jdbc:h2:mem:salesdb;DB_CLOSE_DELAY=-1"));
	}

	@Bean
	public LocalSessionFactoryBean salesdbSessionFactory(DataSource salesdbDataSource) {
		LocalSessionFactoryBean sessionFactory = new LocalSessionFactoryBean();
		sessionFactory.setDataSource(salesdbDataSource);
		// Only Channels is mapped, so an entity not listed here has no HQL name to resolve.
		sessionFactory.setAnnotatedClasses(Channels.class);
		Properties properties = new Properties();
		// update makes Hibernate create or alter the Channels table at startup to match the
		// entity, keeping existing rows.
		properties.setProperty("hibernate.hbm2ddl.auto", "update");
		sessionFactory.setHibernateProperties(properties);
		return sessionFactory;
	}

	/**
	 * Spring injects the SessionFactory that LocalSessionFactoryBean produces, not the factory
	 * bean itself.
	 */
	@Bean
	public HibernateTransactionManager salesdbTransactionManager(SessionFactory salesdbSessionFactory) {
		return new HibernateTransactionManager(salesdbSessionFactory);
	}
}
