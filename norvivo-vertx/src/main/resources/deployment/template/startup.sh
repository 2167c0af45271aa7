#!/bin/sh
# Deployment template (Velocity): starts server ${serverId} from the version's code and lib jars.
# Options come from /actuator/server/add: Xmx, Xms, Xmn, Xss, serverId, serverPort, mainClass.
# "." puts the server's own config/cluster.xml on the class path, where HazelcastConfig loads it.
cd "$(dirname "$0")"
nohup java -Xmx${Xmx} -Xms${Xms} -Xmn${Xmn} -Xss${Xss} -cp "classes:.:code/*:lib/*" ${mainClass} ${serverId} ${serverPort} > server.log 2>&1 &
#[[echo $! > server.pid]]#
